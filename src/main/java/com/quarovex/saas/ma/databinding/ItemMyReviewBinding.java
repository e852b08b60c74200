/*
 * Typed holder for the views of one review card, rooted at a MaterialCardView. The card has a
 * close icon, a clickable frame with an image, name and manufacturer texts, the rating, likes, the
 * text, a status, and a reply inside its own container. The constructor takes every view non-null
 * and stores it unchanged. The binding neither inflates, finds nor alters any view, so all
 * visibility and content logic lives in the code that uses it. getRoot returns the card, which is
 * what the caller attaches to a list.
 */
package com.quarovex.saas.ma.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.whinc.widget.ratingbar.RatingBar;

/** The views of res/layout/item_rated_item.xml that the code reads. */
public final class ItemMyReviewBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final AppCompatImageView close;

  @NonNull
  public final FrameLayout itemClick;

  @NonNull
  public final ShapeableImageView itemImage;

  @NonNull
  public final MaterialTextView likes;

  /**
   * rating is the com.whinc RatingBar widget, not android.widget.RatingBar.
   */
  @NonNull
  public final RatingBar rating;

  @NonNull
  public final TextView reply;

  @NonNull
  public final LinearLayout replyContainer;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView text;

  @NonNull
  public final MaterialTextView tvManufacturer;

  @NonNull
  public final MaterialTextView tvName;

  public ItemMyReviewBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatImageView close,
      @NonNull FrameLayout itemClick,
      @NonNull ShapeableImageView itemImage,
      @NonNull MaterialTextView likes,
      @NonNull RatingBar rating,
      @NonNull TextView reply,
      @NonNull LinearLayout replyContainer,
      @NonNull TextView status,
      @NonNull TextView text,
      @NonNull MaterialTextView tvManufacturer,
      @NonNull MaterialTextView tvName) {
    this.rootView = rootView;
    this.close = close;
    this.itemClick = itemClick;
    this.itemImage = itemImage;
    this.likes = likes;
    this.rating = rating;
    this.reply = reply;
    this.replyContainer = replyContainer;
    this.status = status;
    this.text = text;
    this.tvManufacturer = tvManufacturer;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }
}
