/*
 * Gathers the views of a replace row under a ConstraintLayout root: an image, name, manufacturer,
 * price, store quantity and analog-type text, a favourite checkbox, a sticker list and a replace
 * button. The caller passes them in and then binds data through the fields; this class keeps no
 * other state.
 */
package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

/** The views of res/layout/item_replace_item.xml that the code reads. */
public final class ItemReplaceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView analogType;

  @NonNull
  public final AppCompatCheckBox favorite;

  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final MaterialTextView manufacturer;

  @NonNull
  public final MaterialTextView name;

  @NonNull
  public final MaterialTextView price;

  @NonNull
  public final MaterialButton replace;

  /**
   * stickers is a RecyclerView, so the row holds a nested list; it shows nothing until the caller
   * gives it an adapter and a layout manager.
   */
  @NonNull
  public final RecyclerView stickers;

  @NonNull
  public final MaterialTextView storeQuantity;

  /**
   * analogType, manufacturer, name, price and storeQuantity are all MaterialTextView and differ
   * only by position; storeQuantity comes last, after replace and stickers, so a call site copied
   * in field order still needs care.
   */
  public ItemReplaceBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView analogType,
      @NonNull AppCompatCheckBox favorite,
      @NonNull ShapeableImageView image,
      @NonNull MaterialTextView manufacturer,
      @NonNull MaterialTextView name,
      @NonNull MaterialTextView price,
      @NonNull MaterialButton replace,
      @NonNull RecyclerView stickers,
      @NonNull MaterialTextView storeQuantity) {
    this.rootView = rootView;
    this.analogType = analogType;
    this.favorite = favorite;
    this.image = image;
    this.manufacturer = manufacturer;
    this.name = name;
    this.price = price;
    this.replace = replace;
    this.stickers = stickers;
    this.storeQuantity = storeQuantity;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
