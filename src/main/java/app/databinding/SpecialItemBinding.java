/*
 * Keeps a card's favorite checkbox, image, name and description as typed fields, with the card
 * itself as the root. getRoot returns the root as MaterialCardView, so callers need no cast.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

/** The special's card (layout item_special), as SpecialItemViewBinder builds it from a holder's view. */
public final class SpecialItemBinding implements ViewBinding {
    @NonNull
    public final MaterialCardView rootView;

    @NonNull
    public final AppCompatCheckBox favorite;

    @NonNull
    public final AppCompatImageView image;

    @NonNull
    public final MaterialTextView description;

    @NonNull
    public final MaterialTextView name;

    /**
     * The checkbox and image come before the root card here. Description and name share a type, so
     * swapping those two compiles and puts each text in the other's field.
     */
    public SpecialItemBinding(@NonNull AppCompatCheckBox favorite, @NonNull AppCompatImageView image,
            @NonNull MaterialCardView rootView, @NonNull MaterialTextView description, @NonNull MaterialTextView name) {
        this.rootView = rootView;
        this.favorite = favorite;
        this.image = image;
        this.description = description;
        this.name = name;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }
}
