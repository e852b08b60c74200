/*
 * Holds the views of an advice page: a root layout, an action button, a close button, a second
 * constraint layout, a favourite checkbox, an image, label and text views, and a ProgressView. The
 * caller supplies them in constructor order and then reads the fields to fill them. getRoot
 * returns the root declared as View, so code that needs ConstraintLayout methods on it should use
 * the rootView field.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.quarovex.saas.ma.ui.advice_detail.ProgressView;

/**
 * One advice page (item_full_advice): the root is also its constraint field.
 */
public final class ItemFullAdviceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final AppCompatImageButton closeButton;

  /**
   * constraint is a separate parameter from rootView; the constructor does not relate them, so
   * they are one view only if the caller passes the same object twice.
   */
  @NonNull
  public final ConstraintLayout constraint;

  @NonNull
  public final AppCompatCheckBox favorite;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final MaterialTextView label;

  @NonNull
  public final ProgressView progress;

  @NonNull
  public final MaterialTextView text;

  /**
   * label and text are both MaterialTextView and are distinguished solely by their position,
   * seventh and ninth after the root.
   */
  public ItemFullAdviceBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton button,
      @NonNull AppCompatImageButton closeButton, @NonNull ConstraintLayout constraint,
      @NonNull AppCompatCheckBox favorite, @NonNull AppCompatImageView image, @NonNull MaterialTextView label,
      @NonNull ProgressView progress, @NonNull MaterialTextView text) {
    this.rootView = rootView;
    this.button = button;
    this.closeButton = closeButton;
    this.constraint = constraint;
    this.favorite = favorite;
    this.image = image;
    this.label = label;
    this.progress = progress;
    this.text = text;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
