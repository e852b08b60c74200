/*
 * Binds a FrameLayout root to the MaterialTextView with ID R.id.text inside it. bind locates the
 * text view, casts the root and builds the binding, and throws when the child is missing; getRoot
 * returns the frame.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.quarovex.saas.directions.R;

public final class FrameTextBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * The text view.
   */
  @NonNull
  public final MaterialTextView textView;

  public FrameTextBinding(@NonNull FrameLayout rootView, @NonNull MaterialTextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Searches the children of rootView for R.id.text. A root that is not a FrameLayout causes a
   * ClassCastException once the child has been found.
   */
  @NonNull
  public static FrameTextBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the required view when it is missing.
    int id;
    missingId: {
      id = R.id.text;
      MaterialTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new FrameTextBinding((FrameLayout) rootView, textView);
    }
    // Reached only when the text view was not found; the ID becomes its resource name inside the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
