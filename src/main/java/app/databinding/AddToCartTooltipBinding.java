/*
 * Builds a binding for the tooltip_add_to_cart layout. inflate creates the view tree with no
 * parent, then looks up the button, the close image, the scroll view and the text by id, in that
 * order. The FrameLayout root and three of those views go to the constructor and are held in final
 * fields for callers to wire up. getRoot hands out the top view so the caller can place it in a
 * window or container.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.quarovex.saas.directions.R;

public final class AddToCartTooltipBinding implements ViewBinding {
    public final FrameLayout root;

    public final MaterialButton button;

    public final ImageView closeButton;

    public final MaterialTextView text;

    public AddToCartTooltipBinding(
        FrameLayout root,
        MaterialButton button,
        ImageView closeButton,
        MaterialTextView text
    ) {
        this.root = root;
        this.button = button;
        this.closeButton = closeButton;
        this.text = text;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }

    public static AddToCartTooltipBinding inflate(LayoutInflater from) {
        // A null parent with attachToRoot false means the root's XML layout params are not applied
        // here, so the caller has to attach the returned root itself.
        View view = from.inflate(R.layout.tooltip_add_to_cart, null, false);
        int id = R.id.button;
        MaterialButton button = (MaterialButton)ViewBindings.findChildViewById(view, id);
        
        if (button != null) {
            id = R.id.close;
            ImageView closeButton = (ImageView)ViewBindings.findChildViewById(view, id);
            if (closeButton != null) {
                id = R.id.scrollView;
                // The scroll view only has to be present and is not kept; if it is absent, id
                // still holds R.id.scrollView and the throw below names it.
                if ((NestedScrollView)ViewBindings.findChildViewById(view, id) != null) {
                    id = R.id.text;
                    MaterialTextView text = (MaterialTextView)ViewBindings.findChildViewById(view, id);
                    if (text != null) {
                        return new AddToCartTooltipBinding((FrameLayout)view, button, closeButton, text);
                    }
                }
            }
        }
        // id holds the last id tried, so the message names the first view not found; for example,
        // a found button with no close view gives R.id.close, and the later lookups never run.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
