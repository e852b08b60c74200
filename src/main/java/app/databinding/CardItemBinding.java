/*
 * Binds a card list item: bind looks up six child views under a MaterialCardView root in a fixed
 * order and packs them, with the root, into an immutable ViewBinding. Any missing child stops the
 * search and raises a NullPointerException naming that view's id, so a partly built binding never
 * reaches callers.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.quarovex.saas.directions.R;
import com.whinc.widget.ratingbar.RatingBar;

public final class CardItemBinding implements ViewBinding {
    @NonNull
    public final MaterialCardView rootView;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ShapeableImageView itemImage;

    @NonNull
    public final RatingBar rating;

    /**
     * manufacturerText and nameText hold the views with ids tvManufacturer and tvName.
     */
    @NonNull
    public final MaterialTextView manufacturerText;

    @NonNull
    public final MaterialTextView nameText;

    public CardItemBinding(@NonNull MaterialCardView rootView, @NonNull AppCompatImageView icon,
                           @NonNull ConstraintLayout contentLayout, @NonNull ShapeableImageView itemImage,
                           @NonNull RatingBar rating, @NonNull MaterialTextView manufacturerText, @NonNull MaterialTextView nameText) {
        this.rootView = rootView;
        this.icon = icon;
        this.contentLayout = contentLayout;
        this.itemImage = itemImage;
        this.rating = rating;
        this.manufacturerText = manufacturerText;
        this.nameText = nameText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static CardItemBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in the order close, constraintLayout, itemImage, rating, tvManufacturer,
        // tvName; id is overwritten before each one, so a break leaves it on the first id not
        // found, and only that id is reported even if later views are also absent.
        missingId:
        {
            id = R.id.close;
            AppCompatImageView close = ViewBindings.findChildViewById(rootView, id);
            if (close == null) {
                break missingId;
            }

            id = R.id.constraintLayout;
            ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout == null) {
                break missingId;
            }

            id = R.id.itemImage;
            ShapeableImageView itemImage = ViewBindings.findChildViewById(rootView, id);
            if (itemImage == null) {
                break missingId;
            }

            id = R.id.rating;
            RatingBar rating = ViewBindings.findChildViewById(rootView, id);
            if (rating == null) {
                break missingId;
            }

            id = R.id.tvManufacturer;
            MaterialTextView tvManufacturer = ViewBindings.findChildViewById(rootView, id);
            if (tvManufacturer == null) {
                break missingId;
            }

            id = R.id.tvName;
            MaterialTextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // The root is cast to MaterialCardView, so a root of any other type throws
            // ClassCastException here, after all six children were found.
            return new CardItemBinding((MaterialCardView) rootView, close, constraintLayout,
                    itemImage, rating, tvManufacturer, tvName);
        }
        // getResourceName turns the int id into its package:type/entry name, so the message reads
        // like Missing required view with ID: <package>:id/rating.
        String missingId = "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id));
        throw new NullPointerException(missingId);
    }
}
