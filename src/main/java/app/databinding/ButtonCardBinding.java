/*
 * Keeps a MaterialCardView root and a MaterialButton as final fields filled by the constructor
 * without checks. getRoot returns the card, not the button, as the view a caller attaches to a
 * parent.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class ButtonCardBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final MaterialButton button;

  public ButtonCardBinding(@NonNull MaterialCardView rootView, @NonNull MaterialButton button) {
    this.rootView = rootView;
    this.button = button;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
