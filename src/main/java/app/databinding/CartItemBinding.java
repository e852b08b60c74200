/*
 * Binds an already inflated cart item view whose root is a BottomContainer. bind casts the root,
 * then looks up the amount, image, name, price and shopper views among its children, in that
 * order. If all five are found it returns a binding holding them; otherwise it throws at the first
 * one not found. Each field is final, so a binding keeps the views that were found when it was
 * bound.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.quarovex.core.ui.widget.BottomContainer;
import com.quarovex.core.ui.widget.ShopperView;
import com.quarovex.saas.directions.R;

public final class CartItemBinding implements ViewBinding {
    public final BottomContainer container;

    public final MaterialTextView amount;

    public final ImageView image;

    public final MaterialTextView name;

    public final MaterialTextView price;

    public final ShopperView shopper;

    public CartItemBinding(
        BottomContainer container,
        MaterialTextView amount,
        ImageView image,
        MaterialTextView name,
        MaterialTextView price,
        ShopperView shopper
    ) {
        this.container = container;
        this.amount = amount;
        this.image = image;
        this.name = name;
        this.price = price;
        this.shopper = shopper;
    }

    @Override
    public final View getRoot() {
        return this.container;
    }

    public static CartItemBinding bind(View view) {
        // The cast runs before any lookup, so a root of another type fails with ClassCastException
        // instead of the id message below.
        BottomContainer container = (BottomContainer)view;
        int id = R.id.itemAmount;
        // Each lookup runs only if the previous one found a view, and id is reassigned just before
        // it so the failure path can report it.
        MaterialTextView amount = (MaterialTextView)ViewBindings.findChildViewById(view, id);
        if (amount != null) {
            id = R.id.itemImage;
            ImageView image = (ImageView)ViewBindings.findChildViewById(view, id);
            if (image != null) {
                id = R.id.itemName;
                MaterialTextView name = (MaterialTextView)ViewBindings.findChildViewById(view, id);
                if (name != null) {
                    id = R.id.itemPrice;
                    MaterialTextView price = (MaterialTextView)ViewBindings.findChildViewById(view, id);
                    if (price != null) {
                        id = R.id.itemShopper;
                        ShopperView shopper = (ShopperView)ViewBindings.findChildViewById(view, id);
                        if (shopper != null) {
                            return new CartItemBinding(container, amount, image, name, price, shopper);
                        }
                    }
                }
            }
        }

        // This is reached only when a lookup returned null, and id still names that view. For
        // example, if amount, image and name are found but price is not, id is R.id.itemPrice and
        // the shopper lookup never runs.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException(

            "Missing required view with ID: ".concat(missingId)
        );
    }
}
