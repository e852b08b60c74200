/*
 * Typed holder for item_property_important. Inside a MaterialCardView root sits a ConstraintLayout
 * container with an icon and two MaterialTextViews, label and name. The constructor stores the
 * five views as given, and getRoot returns the card. Both the card and the inner container are
 * exposed, so callers can reach either one.
 */
package com.quarovex.saas.ma.databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

/** The views of res/layout/item_property_important.xml that the code reads. */
public final class ItemPropertyImportantBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final MaterialTextView label;

  @NonNull
  public final MaterialTextView name;

  public ItemPropertyImportantBinding(@NonNull MaterialCardView rootView,
      @NonNull ConstraintLayout container,
      @NonNull ImageView icon,
      @NonNull MaterialTextView label,
      @NonNull MaterialTextView name) {
    this.rootView = rootView;
    this.container = container;
    this.icon = icon;
    this.label = label;
    this.name = name;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }
}
