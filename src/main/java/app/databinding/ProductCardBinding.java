/*
 * Holds the views of a product card: a ConstraintLayout root for getRoot, a button, a footer
 * layout, two icons and three text views. All of them are passed to the constructor; nothing is
 * looked up here.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class ProductCardBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final MaterialButton button;

    public final ConstraintLayout footer;

    public final AppCompatImageView leftIcon;

    public final AppCompatImageView rightIcon;

    public final MaterialTextView title;

    public final MaterialTextView subtitle;

    public final MaterialTextView price;

    /**
     * Arguments are positional and ordered differently from the fields: the third becomes title,
     * the fifth subtitle, the seventh price and the last footer. Swapping two text views of the
     * same type therefore compiles but puts text in the wrong place.
     */
    public ProductCardBinding(
        ConstraintLayout root,
        MaterialButton button,
        MaterialTextView name,
        AppCompatImageView leftIcon,
        MaterialTextView manufacturer,
        AppCompatImageView rightIcon,
        MaterialTextView price,
        ConstraintLayout footer
    ) {
        this.root = root;
        this.button = button;
        this.title = name;
        this.leftIcon = leftIcon;
        this.subtitle = manufacturer;
        this.rightIcon = rightIcon;
        this.price = price;
        this.footer = footer;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }

}
