/*
 * Binds a MaterialCardView root to the nested binding of its included store layout. bind finds the
 * include by ID, delegates to StoreForOrderBinding.bind and casts the root, so the root passed in
 * must be a MaterialCardView.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.quarovex.saas.directions.R;

public final class CardStoreBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  /**
   * The included store layout.
   */
  @NonNull
  public final StoreForOrderBinding storeInfoLayout;

  public CardStoreBinding(@NonNull MaterialCardView rootView,
      @NonNull StoreForOrderBinding storeInfoLayout) {
    this.rootView = rootView;
    this.storeInfoLayout = storeInfoLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Looks up R.id.includedStoreForOrder among the children of rootView and binds it through
   * StoreForOrderBinding.bind. A root that is not a MaterialCardView causes a ClassCastException.
   */
  @NonNull
  public static CardStoreBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the required view when it is missing.
    int id;
    missingId: {
      id = R.id.includedStoreForOrder;
      View storeInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (storeInfoLayout == null) {
        break missingId;
      }
      StoreForOrderBinding binding_storeInfoLayout = StoreForOrderBinding.bind(storeInfoLayout);

      return new CardStoreBinding((MaterialCardView) rootView, binding_storeInfoLayout);
    }
    // Reached only through the break: the ID is turned into its resource name and reported in a
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
