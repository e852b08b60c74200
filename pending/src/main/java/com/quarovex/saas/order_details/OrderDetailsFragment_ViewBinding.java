/*
 * Sets OrderDetailsFragment's recycler view, repeat button and cancel button fields, each from the
 * source view with its resource id and class, and clears them again in unbind.
 */
package com.quarovex.saas.order_details;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarovex.saas.ma.R;

public class OrderDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, so a second unbind throws.
   */
  private OrderDetailsFragment target;

  @UiThread
  public OrderDetailsFragment_ViewBinding(OrderDetailsFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.c(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.repeat = Utils.c(source, R.id.repeat, "field 'repeat'", Button.class);
    target.cancel = Utils.c(source, R.id.cancel, "field 'cancel'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the fragment's references to the views of the released layout.
    target.recyclerView = null;
    target.repeat = null;
    target.cancel = null;
  }
}
