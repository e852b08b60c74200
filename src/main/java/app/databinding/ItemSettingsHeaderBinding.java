/*
 * Stores a text-view root and a titleView of the same type; the constructor does not tie them
 * together, so they are one view only if the caller passes one object twice, and getRoot returns
 * rootView.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

/**
 * A section of the notification settings (item_settings_header): the root is its title.
 */
public final class ItemSettingsHeaderBinding implements ViewBinding {
  @NonNull
  public final MaterialTextView rootView;

  @NonNull
  public final MaterialTextView titleView;

  public ItemSettingsHeaderBinding(@NonNull MaterialTextView rootView, @NonNull MaterialTextView titleView) {
    this.rootView = rootView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
