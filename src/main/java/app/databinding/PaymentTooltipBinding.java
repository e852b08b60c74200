/*
 * Inflates the tooltip_home_payment layout and binds it. inflate checks for a FrameLayout, a close
 * button and a text view below the card root, in that order, and on success returns a binding over
 * the card and the last two. The FrameLayout only has to exist; it is not stored.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.quarovex.saas.directions.R;

public final class PaymentTooltipBinding implements ViewBinding {

    public final MaterialCardView root;

    public final ImageButton closeButton;

    public final MaterialTextView text;

    public PaymentTooltipBinding(
        MaterialCardView root,
        ImageButton closeButton,
        MaterialTextView text
    ) {
        this.root = root;
        this.closeButton = closeButton;
        this.text = text;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }

    public static PaymentTooltipBinding inflate(LayoutInflater from) {
        // With a null parent, the card root's XML layout params are not applied here, so the
        // caller attaches the returned root itself.
        View view = from.inflate(R.layout.tooltip_home_payment, null, false);
        int id = R.id.layout;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
        if (frameLayout != null) {
            id = R.id.promptClose;
            ImageButton closeButton = (ImageButton) ViewBindings.findChildViewById(view, id);
            if (closeButton != null) {
                id = R.id.text;
                MaterialTextView text = (MaterialTextView) ViewBindings.findChildViewById(view, id);
                if (text != null) {
                    // The card cast runs only after every lookup passes, so a root that is not a
                    // MaterialCardView gives ClassCastException instead of the id message.
                    return new PaymentTooltipBinding((MaterialCardView) view, closeButton, text);
                }
            }
        }
        // id is the first id not found; for example, if the frame exists but the close button does
        // not, it is R.id.promptClose.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
