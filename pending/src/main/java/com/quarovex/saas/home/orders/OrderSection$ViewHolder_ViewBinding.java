/*
 * Fills the ten view fields of OrderSection.ViewHolder from an order card by id and nulls them on
 * unbind. ButterKnife.bind in the holder constructor runs this constructor, so every field,
 * including toggleView that the holder constructor uses right after, is set before that
 * constructor goes on. The target reference is kept only so unbind can clear the same holder.
 */
package com.quarovex.saas.home.orders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarovex.saas.ma.R;
import com.quarovex.saas.ui.HalfCircleView;
import com.quarovex.saas.ui.StrokeView;

public class OrderSection$ViewHolder_ViewBinding implements Unbinder {
  private OrderSection.ViewHolder target;

  @UiThread
  public OrderSection$ViewHolder_ViewBinding(OrderSection.ViewHolder target, View source) {
    this.target = target;

    // A missing id, or a view of the wrong class for a typed field, throws IllegalStateException
    // while the holder is built.
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", CardView.class);
    // findRequiredView does no cast because the field is a plain View, so any view type with this
    // id fits.
    target.toggleView = Utils.findRequiredView(source, R.id.toggle_view, "field 'toggleView'");
    target.halfCircle = Utils.findRequiredViewAsType(source, R.id.half_circle, "field 'halfCircle'", HalfCircleView.class);
    target.orderId = Utils.findRequiredViewAsType(source, R.id.orderId, "field 'orderId'", TextView.class);
    target.orderStatus = Utils.findRequiredViewAsType(source, R.id.orderStatus, "field 'orderStatus'", TextView.class);
    target.strokeView = Utils.findRequiredViewAsType(source, R.id.strokeView, "field 'strokeView'", StrokeView.class);
    target.strokeView2 = Utils.findRequiredViewAsType(source, R.id.strokeView2, "field 'strokeView2'", StrokeView.class);
    target.orderDetailRv = Utils.findRequiredViewAsType(source, R.id.order_detail_rv, "field 'orderDetailRv'", RecyclerView.class);
    target.explandButton = Utils.findRequiredViewAsType(source, R.id.expland_button, "field 'explandButton'", ImageView.class);
    target.orderCost = Utils.findRequiredViewAsType(source, R.id.orderCost, "field 'orderCost'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderSection.ViewHolder target = this.target;
    // target is read and cleared first, so only the first unbind goes through; a repeat call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardView = null;
    target.toggleView = null;
    target.halfCircle = null;
    target.orderId = null;
    target.orderStatus = null;
    target.strokeView = null;
    target.strokeView2 = null;
    target.orderDetailRv = null;
    target.explandButton = null;
    target.orderCost = null;
  }
}
