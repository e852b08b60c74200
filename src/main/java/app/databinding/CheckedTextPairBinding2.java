/*
 * Keeps a CheckedTextView as the layout root and another CheckedTextView reference in checkedText,
 * both assigned once in the constructor; getRoot returns rootView, and the two may refer to the
 * same view.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class CheckedTextPairBinding2 implements ViewBinding {
    @NonNull
    public final CheckedTextView rootView;

    @NonNull
    public final CheckedTextView checkedText;

    public CheckedTextPairBinding2(@NonNull CheckedTextView rootView,
                                   @NonNull CheckedTextView checkedText) {
        this.rootView = rootView;
        this.checkedText = checkedText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
