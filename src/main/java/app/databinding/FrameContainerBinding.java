/*
 * Binds a FrameLayout root whose single required child, found by the id content, is wrapped as a
 * nested ProductDetailBinding rather than kept as a plain view. bind builds both levels in one
 * call, and getRoot returns the FrameLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarovex.saas.directions.R;

public final class FrameContainerBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Holds a whole binding, not a view; bind creates it by passing the child with id content to
   * ProductDetailBinding.bind.
   */
  @NonNull
  public final ProductDetailBinding content;

  public FrameContainerBinding(@NonNull FrameLayout rootView,
      @NonNull ProductDetailBinding content) {
    this.rootView = rootView;
    this.content = content;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** Binds the row layout item_item: a FrameLayout around the included product_detail (id content). */
  @NonNull
  public static FrameContainerBinding bind(@NonNull View rootView) {
    View content = ViewBindings.findChildViewById(rootView, R.id.content);
    // A missing content child fails here, and the message carries the id's resource name, before
    // any nested binding is attempted.
    if (content == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(R.id.content));
    }
    // Arguments evaluate left to right, so the FrameLayout cast runs first and throws
    // ClassCastException for another root type before ProductDetailBinding.bind sees content.
    return new FrameContainerBinding((FrameLayout) rootView, ProductDetailBinding.bind(content));
  }
}
