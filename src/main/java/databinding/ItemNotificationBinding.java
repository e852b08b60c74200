/*
 * A view binding that holds the root layout and the four text views of one notification row as
 * final fields filled by the constructor. Code that binds a notification writes the title, body,
 * date and time through them, and getRoot returns the layout.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

/**
 * One notification of the notification centre (item_notification).
 */
public final class ItemNotificationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView body;

  @NonNull
  public final MaterialTextView date;

  @NonNull
  public final MaterialTextView time;

  @NonNull
  public final MaterialTextView title;

  /**
   * All four text parameters have the same type and come in the order body, date, time, title.
   * Passing them in another order compiles but swaps the texts.
   */
  public ItemNotificationBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialTextView body,
      @NonNull MaterialTextView date, @NonNull MaterialTextView time, @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.body = body;
    this.date = date;
    this.time = time;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
