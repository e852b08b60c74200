/*
 * Holds fixed references to a ConstraintLayout root and two text views, badge and name, passed in
 * by whoever built the view tree; getRoot returns that root as ConstraintLayout, so callers need
 * no cast.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

/**
 * A home button (item_home_button): its name, which carries the picture above it, and its badge.
 */
public final class ItemBadgeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView badge;

  @NonNull
  public final MaterialTextView name;

  /**
   * badge and name share a type, so swapping them at a call site compiles and binds the wrong
   * views.
   */
  public ItemBadgeBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialTextView badge,
      @NonNull MaterialTextView name) {
    this.rootView = rootView;
    this.badge = badge;
    this.name = name;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
