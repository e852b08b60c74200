/*
 * Typed holder for item_title_text: two MaterialTextViews, title and text, under a
 * ConstraintLayout root. The constructor stores them as given, and getRoot returns the root for
 * the caller to attach.
 */
package com.quarovex.saas.ma.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.textview.MaterialTextView;

/** The views of res/layout/item_title_text.xml that the code reads. */
public final class ItemTitleTextBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView text;

  @NonNull
  public final MaterialTextView title;

  public ItemTitleTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView text,
      @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.text = text;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
