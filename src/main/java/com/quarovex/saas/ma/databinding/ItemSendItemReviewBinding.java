/*
 * Typed holder for the send-review form's views under a ConstraintLayout root. It covers the text
 * inputs, a star bar, the controls to pick or remove media with an image preview in its container,
 * and the send button. The constructor stores each view as given, and getRoot returns the root;
 * nothing here reads or writes input.
 */
package com.quarovex.saas.ma.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.whinc.widget.ratingbar.RatingBar;

/** The views of res/layout/item_send_item_review.xml that the code reads. */
public final class ItemSendItemReviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText comment;

  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final FrameLayout imageContainer;

  @NonNull
  public final TextInputEditText name;

  /**
   * nameInput is a Material TextInputLayout, the container that shows a field's hint and error.
   * name is a TextInputEditText, the field that holds the typed text.
   */
  @NonNull
  public final TextInputLayout nameInput;

  @NonNull
  public final MaterialTextView pickMedia;

  @NonNull
  public final ImageView removeMedia;

  @NonNull
  public final MaterialButton send;

  /**
   * stars uses the same com.whinc RatingBar as the review card.
   */
  @NonNull
  public final RatingBar stars;

  public ItemSendItemReviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText comment,
      @NonNull ShapeableImageView image,
      @NonNull FrameLayout imageContainer,
      @NonNull TextInputEditText name,
      @NonNull TextInputLayout nameInput,
      @NonNull MaterialTextView pickMedia,
      @NonNull ImageView removeMedia,
      @NonNull MaterialButton send,
      @NonNull RatingBar stars) {
    this.rootView = rootView;
    this.comment = comment;
    this.image = image;
    this.imageContainer = imageContainer;
    this.name = name;
    this.nameInput = nameInput;
    this.pickMedia = pickMedia;
    this.removeMedia = removeMedia;
    this.send = send;
    this.stars = stars;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
