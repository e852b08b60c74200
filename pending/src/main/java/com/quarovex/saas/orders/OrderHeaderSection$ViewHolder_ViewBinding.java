/*
 * Assigns an OrderHeaderSection.ViewHolder's title and action text fields from a row view by id,
 * keeping the holder so that unbind can later null those fields.
 */
package com.quarovex.saas.orders;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class OrderHeaderSection$ViewHolder_ViewBinding implements Unbinder {
  private OrderHeaderSection.ViewHolder b;

  @UiThread
  public OrderHeaderSection$ViewHolder_ViewBinding(OrderHeaderSection.ViewHolder target,
      View source) {
    this.b = target;

    target.title = Utils.c(source, R.id.title, "field 'title'", TextView.class);
    target.action = Utils.c(source, com.quarovex.saas.ma.R.id.action, "field 'action'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderHeaderSection.ViewHolder target = this.b;
    // A second unbind finds the stored holder already cleared and throws, rather than silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.b = null;

    target.title = null;
    target.action = null;
  }
}
