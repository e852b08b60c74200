/*
 * Holds direct references to seventeen views: a CoordinatorLayout root and sixteen views under it,
 * among them a map, image controls, two text inputs with their layouts, a list, a progress bar and
 * a button. The constructor only stores what it is given, and getRoot hands back the root so the
 * owner can attach the whole tree.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.quarovex.core.ui.widget.CustomTextInputEditText;
import ru.alneria.sdk.map.MapView;

/**
 * Binding of an existing view tree that lormenia.ViewBindingFactory looks up: the root and the
 * views it hands in, in that order.
 */
public final class AddressSheetBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final CustomTextInputEditText address;

  @NonNull
  public final MaterialTextView addressHint;

  @NonNull
  public final TextInputLayout addressInput;

  @NonNull
  public final ConstraintLayout bottomSheet;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final MaterialTextView error;

  @NonNull
  public final MaterialTextView hint;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final AppCompatImageView minus;

  @NonNull
  public final CustomTextInputEditText name;

  @NonNull
  public final TextInputLayout nameInput;

  @NonNull
  public final AppCompatImageView plus;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView toMap;

  @NonNull
  public final AppCompatImageView userLocation;

  /**
   * Arguments are positional and several share a type: address and name are
   * CustomTextInputEditText; addressHint, error and hint are MaterialTextView; minus, plus and
   * userLocation are AppCompatImageView. Swapping two of them compiles but binds the wrong view.
   */
  public AddressSheetBinding(@NonNull CoordinatorLayout rootView, @NonNull CustomTextInputEditText address, @NonNull MaterialTextView addressHint, @NonNull TextInputLayout addressInput, @NonNull ConstraintLayout bottomSheet, @NonNull MaterialButton button, @NonNull MaterialTextView error, @NonNull MaterialTextView hint, @NonNull MapView mapView, @NonNull AppCompatImageView minus, @NonNull CustomTextInputEditText name, @NonNull TextInputLayout nameInput, @NonNull AppCompatImageView plus, @NonNull ProgressBar progress, @NonNull RecyclerView recyclerView, @NonNull ImageView toMap, @NonNull AppCompatImageView userLocation) {
    this.rootView = rootView;
    this.address = address;
    this.addressHint = addressHint;
    this.addressInput = addressInput;
    this.bottomSheet = bottomSheet;
    this.button = button;
    this.error = error;
    this.hint = hint;
    this.mapView = mapView;
    this.minus = minus;
    this.name = name;
    this.nameInput = nameInput;
    this.plus = plus;
    this.progress = progress;
    this.recyclerView = recyclerView;
    this.toMap = toMap;
    this.userLocation = userLocation;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the root typed as View, the return type ViewBinding declares, so callers that need
    // CoordinatorLayout methods read rootView instead.
    return rootView;
  }
}
