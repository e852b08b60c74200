/*
 * Holds the card's views already typed, so callers reach them without looking them up; the
 * MaterialCardView is the root. The constructor only stores the four views it is given, all
 * non-null, and getRoot returns the card. Nothing here inflates the layout or sets a value.
 */
package com.quarovex.saas.ma.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.quarovex.core.ui.widget.HalfCircleView;

/**
 * The acquaintance card on home (item_home_acquaintance): how many tasks are done and a segment
 * for each.
 */
public final class ItemHomeAcquaintanceBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final MaterialTextView fullness;

  @NonNull
  public final HalfCircleView halfCircle;

  /**
   * steps is a plain LinearLayout; whatever it holds is added by the code using the binding.
   */
  @NonNull
  public final LinearLayout steps;

  public ItemHomeAcquaintanceBinding(@NonNull MaterialCardView rootView, @NonNull MaterialTextView fullness,
      @NonNull HalfCircleView halfCircle, @NonNull LinearLayout steps) {
    this.rootView = rootView;
    this.fullness = fullness;
    this.halfCircle = halfCircle;
    this.steps = steps;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }
}
