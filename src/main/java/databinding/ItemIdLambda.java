/*
 * A view binding whose constructor stores three views as final fields: the constraint-layout root,
 * the settings button and the text view. Code that shows the notice sets the text and the button's
 * click through these fields, with no lookups of its own.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * The notifications-off card over the notification centre (item_notifications_to_settings): its
 * text and the button to the system settings.
 */
public final class ItemIdLambda implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton toSettings;

  @NonNull
  public final MaterialTextView text;

  public ItemIdLambda(@NonNull ConstraintLayout rootView, @NonNull MaterialButton toSettings,
      @NonNull MaterialTextView text) {
    this.rootView = rootView;
    this.toSettings = toSettings;
    this.text = text;
  }

  @Override
  @NonNull
  public View getRoot() {
    // This returns the constraint layout rather than a child, so showing this binding adds both
    // the text and the button.
    return rootView;
  }
}
