package databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

/**
 * A section of a what-if answer (item_what_if_details_section): its picture, title and the arrow
 * that shows whether it is open.
 */
public final class ItemWhatIfDetailsSectionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final MaterialTextView section;

  public ItemWhatIfDetailsSectionBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrow,
      @NonNull ImageView icon, @NonNull MaterialTextView section) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.icon = icon;
    this.section = section;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
