/*
 * Holds references to a ConstraintLayout root and seven views under it, two ImageViews, one
 * ImageButton and four MaterialTextViews; the constructor stores them, and getRoot returns the
 * root.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binding of an existing view tree that lormenia.ViewBindingFactory looks up: the root and the
 * views it hands in, in that order.
 */
public final class BarcodeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView barcode;

  @NonNull
  public final ImageView close;

  @NonNull
  public final MaterialTextView orderCost;

  @NonNull
  public final MaterialTextView orderId;

  @NonNull
  public final ImageButton speak;

  @NonNull
  public final MaterialTextView storeAddress;

  @NonNull
  public final MaterialTextView storeBrand;

  /**
   * barcode and close share a type, as do the four text views, so argument order is the only thing
   * that keeps each field on its own view.
   */
  public BarcodeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView barcode, @NonNull ImageView close, @NonNull MaterialTextView orderCost, @NonNull MaterialTextView orderId, @NonNull ImageButton speak, @NonNull MaterialTextView storeAddress, @NonNull MaterialTextView storeBrand) {
    this.rootView = rootView;
    this.barcode = barcode;
    this.close = close;
    this.orderCost = orderCost;
    this.orderId = orderId;
    this.speak = speak;
    this.storeAddress = storeAddress;
    this.storeBrand = storeBrand;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the stored root unchanged, so every call yields the same instance.
    return rootView;
  }
}
