/*
 * Binds the four TextView fields of OrderItemsSection.ViewHolder to views found by id in a row,
 * and nulls them again on unbind; ButterKnife.bind in the holder's constructor finds this class by
 * name and runs its constructor.
 */
package com.quarovex.saas.home.orders;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarovex.saas.ma.R;

public class OrderItemsSection$ViewHolder_ViewBinding implements Unbinder {
  private OrderItemsSection.ViewHolder target;

  @UiThread
  public OrderItemsSection$ViewHolder_ViewBinding(OrderItemsSection.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is absent or the view is not a TextView,
    // so a row lacking any id fails while the holder is built.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.manufacturer = Utils.findRequiredViewAsType(source, R.id.manufacturer, "field 'manufacturer'", TextView.class);
    target.itemId = Utils.findRequiredViewAsType(source, R.id.item_id, "field 'itemId'", TextView.class);
    target.quantityAndPrice = Utils.findRequiredViewAsType(source, R.id.quantityAndPrice, "field 'quantityAndPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderItemsSection.ViewHolder target = this.target;
    // Clearing target first makes unbind work once; a repeat call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.manufacturer = null;
    target.itemId = null;
    target.quantityAndPrice = null;
  }
}
