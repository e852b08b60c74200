/*
 * Typed holder for item_image_consumable. Its root and its image field are both
 * ShapeableImageView. The constructor stores them as given, and getRoot returns the root.
 */
package com.quarovex.saas.ma.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.imageview.ShapeableImageView;

/** The views of res/layout/item_image_consumable.xml that the code reads. */
public final class ItemImageConsumableBinding implements ViewBinding {
  @NonNull
  public final ShapeableImageView rootView;

  @NonNull
  public final ShapeableImageView image;

  public ItemImageConsumableBinding(@NonNull ShapeableImageView rootView,
      @NonNull ShapeableImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public ShapeableImageView getRoot() {
    return rootView;
  }
}
