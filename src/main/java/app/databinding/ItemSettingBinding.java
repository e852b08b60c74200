/*
 * Holds a settings row's root, a description text, a divider view and a switch; getRoot returns
 * the root declared as View, so callers needing ConstraintLayout methods use the rootView field.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textview.MaterialTextView;

/**
 * One notification setting (item_setting): its switch, the section's description under it, and
 * the divider.
 */
public final class ItemSettingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView description;

  /**
   * divider is typed as plain View, so code using it works through general View calls such as
   * setVisibility, with no subtype API available.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final SwitchMaterial notificationSwitch;

  public ItemSettingBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialTextView description,
      @NonNull View divider, @NonNull SwitchMaterial notificationSwitch) {
    this.rootView = rootView;
    this.description = description;
    this.divider = divider;
    this.notificationSwitch = notificationSwitch;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
