/*
 * Assigns each view field of an OrderInfoSection.ViewHolder from its layout and later clears them
 * again. The constructor sets twelve fields to the result of Utils.c. Each call passes the source
 * view, a resource id, a field description and the expected view class. unbind nulls the same
 * twelve fields. The binding keeps its target only between these two calls, so unbind can succeed
 * once: a second call finds the target already null and throws.
 */
package com.quarovex.saas.order_details;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarovex.saas.ma.R;

public class OrderInfoSection$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields were assigned; it becomes null once unbind has run, which is how a
   * repeated unbind is detected.
   */
  private OrderInfoSection.ViewHolder target;

  @UiThread
  public OrderInfoSection$ViewHolder_ViewBinding(OrderInfoSection.ViewHolder target, View source) {
    this.target = target;

    target.statusLabel = Utils.c(source, R.id.status_label, "field 'statusLabel'", TextView.class);
    target.status = Utils.c(source, R.id.status, "field 'status'", TextView.class);
    target.brand = Utils.c(source, R.id.brand, "field 'brand'", TextView.class);
    target.address = Utils.c(source, R.id.address, "field 'address'", TextView.class);
    target.metro = Utils.c(source, R.id.metro, "field 'metro'", TextView.class);
    target.phone = Utils.c(source, R.id.phone, "field 'phone'", TextView.class);
    target.schedule = Utils.c(source, R.id.schedule, "field 'schedule'", TextView.class);
    target.payMethod = Utils.c(source, R.id.pay_method, "field 'payMethod'", TextView.class);
    // The only field assigned as an ImageView; every other field here is a TextView.
    target.showOnMap = Utils.c(source, R.id.showOnMap, "field 'showOnMap'", ImageView.class);
    target.distance = Utils.c(source, R.id.distance, "field 'distance'", TextView.class);
    target.orderDeliveryDate = Utils.c(source, R.id.orderDeliveryDate, "field 'orderDeliveryDate'", TextView.class);
    target.orderReservationFinish = Utils.c(source, R.id.orderReservationFinish, "field 'orderReservationFinish'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderInfoSection.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference marks this binding as spent, so any later unbind fails the check
    // above.
    this.target = null;

    // After this, code that reads any of these holder fields sees null.
    target.statusLabel = null;
    target.status = null;
    target.brand = null;
    target.address = null;
    target.metro = null;
    target.phone = null;
    target.schedule = null;
    target.payMethod = null;
    target.showOnMap = null;
    target.distance = null;
    target.orderDeliveryDate = null;
    target.orderReservationFinish = null;
  }
}
