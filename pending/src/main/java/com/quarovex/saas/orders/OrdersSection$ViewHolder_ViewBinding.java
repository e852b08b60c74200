/*
 * Binds the five views of an order row onto an OrdersSection.ViewHolder by id: the half-circle
 * status indicator and the id, delivery date, cost and status texts. It holds the holder until
 * unbind nulls them.
 */
package com.quarovex.saas.orders;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarovex.saas.ma.R;
import com.quarovex.saas.ui.HalfCircleView;

public class OrdersSection$ViewHolder_ViewBinding implements Unbinder {
  private OrdersSection.ViewHolder b;

  @UiThread
  public OrdersSection$ViewHolder_ViewBinding(OrdersSection.ViewHolder target, View source) {
    this.b = target;

    // The stateIndicator field is bound to the half_circle id and is requested as a
    // HalfCircleView, the type the holder declares.
    target.stateIndicator = Utils.c(source, R.id.half_circle, "field 'stateIndicator'", HalfCircleView.class);
    target.orderId = Utils.c(source, R.id.orderId, "field 'orderId'", TextView.class);
    target.orderDeliveryDate = Utils.c(source, R.id.orderDeliveryDate, "field 'orderDeliveryDate'", TextView.class);
    target.orderCost = Utils.c(source, R.id.orderCost, "field 'orderCost'", TextView.class);
    target.orderStatus = Utils.c(source, R.id.orderStatus, "field 'orderStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrdersSection.ViewHolder target = this.b;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the stored holder makes this binding single-use, so any later unbind throws at the
    // check above.
    this.b = null;

    target.stateIndicator = null;
    target.orderId = null;
    target.orderDeliveryDate = null;
    target.orderCost = null;
    target.orderStatus = null;
  }
}
