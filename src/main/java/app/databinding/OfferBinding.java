/*
 * Holds an offer screen's views: a NestedScrollView root and a second NestedScrollView named
 * content, close, offer and subscribe buttons, an offer layout, a success image, and title,
 * message, offer, recipe and shelf text. The caller supplies them in constructor order and fills
 * them through the fields; getRoot returns the root declared as View.
 */
package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binding of an existing view tree that lormenia.ViewBindingFactory looks up: the root and the
 * views it hands in, in that order.
 */
public final class OfferBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final MaterialButton close;

  /**
   * content has the same type as rootView; the constructor does not relate them, so they are one
   * view only if the caller passes the same object for both.
   */
  @NonNull
  public final NestedScrollView content;

  @NonNull
  public final MaterialTextView message;

  @NonNull
  public final ConstraintLayout offer;

  @NonNull
  public final MaterialButton offerButton;

  @NonNull
  public final MaterialTextView offerText;

  @NonNull
  public final MaterialTextView recipe;

  @NonNull
  public final MaterialTextView shelf;

  @NonNull
  public final MaterialButton subscribeTelegram;

  /**
   * successImage is the single image view here; this class changes no visibility, so when it shows
   * is decided by the caller.
   */
  @NonNull
  public final AppCompatImageView successImage;

  @NonNull
  public final MaterialTextView title;

  /**
   * Three MaterialButton, five MaterialTextView and two NestedScrollView arguments are told apart
   * only by position, so a swap at a call site compiles and binds the wrong views.
   */
  public OfferBinding(@NonNull NestedScrollView rootView, @NonNull MaterialButton close, @NonNull NestedScrollView content, @NonNull MaterialTextView message, @NonNull ConstraintLayout offer, @NonNull MaterialButton offerButton, @NonNull MaterialTextView offerText, @NonNull MaterialTextView recipe, @NonNull MaterialTextView shelf, @NonNull MaterialButton subscribeTelegram, @NonNull AppCompatImageView successImage, @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.close = close;
    this.content = content;
    this.message = message;
    this.offer = offer;
    this.offerButton = offerButton;
    this.offerText = offerText;
    this.recipe = recipe;
    this.shelf = shelf;
    this.subscribeTelegram = subscribeTelegram;
    this.successImage = successImage;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
