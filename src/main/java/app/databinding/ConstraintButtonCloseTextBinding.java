/*
 * Looks up a button, a close image button and a text view under a ConstraintLayout root and
 * returns them in one immutable ViewBinding, or throws a NullPointerException naming the first one
 * it cannot find.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.quarovex.saas.directions.R;

public final class ConstraintButtonCloseTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton button;

    @NonNull
    public final ImageButton close;

    @NonNull
    public final MaterialTextView text;

    public ConstraintButtonCloseTextBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton button,
                                            @NonNull ImageButton close, @NonNull MaterialTextView text) {
        this.rootView = rootView;
        this.button = button;
        this.close = close;
        this.text = text;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ConstraintButtonCloseTextBinding bind(@NonNull View rootView) {
        int id;
        // Search order is button, close, text; each break skips the return and lands on the throw
        // below with id still holding the id that failed.
        missingId:
        {
            id = R.id.button;
            MaterialButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = R.id.close;
            ImageButton close = ViewBindings.findChildViewById(rootView, id);
            if (close == null) {
                break missingId;
            }

            id = R.id.text;
            MaterialTextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            return new ConstraintButtonCloseTextBinding((ConstraintLayout) rootView, button, close,
                    text);
        }
        // Reached only through a break, so the message always names one of the three ids.
        String missingId = "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id));
        throw new NullPointerException(missingId);
    }
}
