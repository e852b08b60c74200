/*
 * Assigns the six view fields of an OrderItemsSection.ViewHolder from the source layout and clears
 * them again on unbind. Each field gets the result of Utils.c for its resource id, description and
 * class; progress is the only ProgressBar and the rest are TextViews. After unbind the target
 * reference is null, so a second call throws IllegalStateException.
 */
package com.quarovex.saas.order_details;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarovex.saas.ma.R;

public class OrderItemsSection$ViewHolder_ViewBinding implements Unbinder {
  private OrderItemsSection.ViewHolder target;

  @UiThread
  public OrderItemsSection$ViewHolder_ViewBinding(OrderItemsSection.ViewHolder target,
      View source) {
    this.target = target;

    target.name = Utils.c(source, R.id.name, "field 'name'", TextView.class);
    target.manufacturer = Utils.c(source, R.id.manufacturer, "field 'manufacturer'", TextView.class);
    target.action = Utils.c(source, R.id.action, "field 'action'", TextView.class);
    target.progress = Utils.c(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.itemId = Utils.c(source, R.id.item_id, "field 'itemId'", TextView.class);
    target.quantityAndPrice = Utils.c(source, R.id.quantityAndPrice, "field 'quantityAndPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderItemsSection.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later unbind fails the check above.
    this.target = null;

    target.name = null;
    target.manufacturer = null;
    target.action = null;
    target.progress = null;
    target.itemId = null;
    target.quantityAndPrice = null;
  }
}
