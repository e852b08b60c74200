/*
 * Assigns OrderCheckFragment's address bar, clear button and address label by id from the root
 * view, and unbind sets them back to null. The tab layout is not bound here; it comes from
 * setupTabs.
 */
package com.quarovex.saas.order_check;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.c.d_2;

import com.quarovex.saas.ma.R;

public class OrderCheckFragment_ViewBinding implements Unbinder {
  private OrderCheckFragment target;

  @UiThread
  public OrderCheckFragment_ViewBinding(OrderCheckFragment target, View source) {
    this.target = target;

    target.addressLayout = d_2.c(source, R.id.address_layout, "field 'addressLayout'", ConstraintLayout.class);
    target.clear = d_2.c(source, R.id.clear, "field 'clear'", ImageView.class);
    target.addressName = d_2.c(source, R.id.address_name, "field 'addressName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderCheckFragment target = this.target;
    // Unbinding twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addressLayout = null;
    target.clear = null;
    target.addressName = null;
  }
}
