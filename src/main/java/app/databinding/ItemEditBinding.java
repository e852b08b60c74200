/*
 * Holds the root and sixteen views of a rating form: a checkbox, a comment field, two shapeable
 * images and a frame, a card, a name input with its layout, a rating bar, a button and several
 * text views. The caller builds or finds these views and passes them to the constructor in its
 * fixed order; the object just stores them and exposes the root through getRoot. The fields are
 * final, so one binding stays tied to one view tree for its lifetime.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.whinc.widget.ratingbar.RatingBar;

/** The views of res/layout/fragment_item_rate.xml that the code reads. */
public final class ItemEditBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialCheckBox agreement;

  @NonNull
  public final EditText comment;

  /**
   * image and itemImage share the ShapeableImageView type; the constructor tells them apart solely
   * by argument position, third and sixth after the root.
   */
  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final FrameLayout imageContainer;

  @NonNull
  public final MaterialCardView itemCard;

  @NonNull
  public final ShapeableImageView itemImage;

  /**
   * name holds the editable text, while nameInput is a TextInputLayout, the Material type that
   * carries hint and error state; read the typed text from name.
   */
  @NonNull
  public final TextInputEditText name;

  @NonNull
  public final TextInputLayout nameInput;

  @NonNull
  public final MaterialTextView pickMedia;

  @NonNull
  public final MaterialButton rate;

  @NonNull
  public final RatingBar rating;

  @NonNull
  public final ImageView removeMedia;

  @NonNull
  public final MaterialTextView title;

  @NonNull
  public final MaterialTextView tvManufacturer;

  @NonNull
  public final MaterialTextView tvName;

  @NonNull
  public final MaterialTextView warning;

  public ItemEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCheckBox agreement,
      @NonNull EditText comment,
      @NonNull ShapeableImageView image,
      @NonNull FrameLayout imageContainer,
      @NonNull MaterialCardView itemCard,
      @NonNull ShapeableImageView itemImage,
      @NonNull TextInputEditText name,
      @NonNull TextInputLayout nameInput,
      @NonNull MaterialTextView pickMedia,
      @NonNull MaterialButton rate,
      @NonNull RatingBar rating,
      @NonNull ImageView removeMedia,
      @NonNull MaterialTextView title,
      @NonNull MaterialTextView tvManufacturer,
      @NonNull MaterialTextView tvName,
      @NonNull MaterialTextView warning) {
    this.rootView = rootView;
    this.agreement = agreement;
    this.comment = comment;
    this.image = image;
    this.imageContainer = imageContainer;
    this.itemCard = itemCard;
    this.itemImage = itemImage;
    this.name = name;
    this.nameInput = nameInput;
    this.pickMedia = pickMedia;
    this.rate = rate;
    this.rating = rating;
    this.removeMedia = removeMedia;
    this.title = title;
    this.tvManufacturer = tvManufacturer;
    this.tvName = tvName;
    this.warning = warning;
  }

  /**
   * Narrows ViewBinding's View return to ConstraintLayout, so callers can use layout methods on
   * the root without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
