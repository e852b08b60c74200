/*
 * Holds an AppCompatTextView root together with a second AppCompatTextView; getRoot returns the
 * root.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class AppCompatTextFooterBinding implements ViewBinding {
  @NonNull
  public final AppCompatTextView rootView;

  /**
   * The second text view.
   */
  @NonNull
  public final AppCompatTextView secondTextView;

  /**
   * Stores the two views exactly as given; no lookup by ID takes place here, so the caller
   * supplies both.
   */
  public AppCompatTextFooterBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView secondTextView) {
    this.rootView = rootView;
    this.secondTextView = secondTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
