/*
 * Pairs a card view, which getRoot returns, with a button inside it; both come from the caller
 * through the constructor, with no view lookup or null check here.
 */
package app.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class CardButtonBinding implements ViewBinding {
    public final MaterialCardView cardView;

    public final MaterialButton button;

    public CardButtonBinding(MaterialCardView cardView, MaterialButton button) {
        this.cardView = cardView;
        this.button = button;
    }

    @Override
    public final View getRoot() {
        return this.cardView;
    }

}
