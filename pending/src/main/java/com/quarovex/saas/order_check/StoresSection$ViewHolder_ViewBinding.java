/*
 * Connects a StoresSection.ViewHolder to the views of one store row and later detaches it. The
 * constructor assigns each of the holder's view fields from a Utils.c call that is given the
 * source view, the field's resource id and its view class. unbind clears those fields again and
 * works only once per binding object.
 */
package com.quarovex.saas.order_check;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarovex.saas.ma.R;

public class StoresSection$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets this to null, which marks the binding as spent.
   */
  private StoresSection.ViewHolder target;

  /**
   * Each field is paired with its layout id and the view class it is expected to have.
   */
  @UiThread
  public StoresSection$ViewHolder_ViewBinding(StoresSection.ViewHolder target, View source) {
    this.target = target;

    target.cardView = Utils.c(source, R.id.card_view, "field 'cardView'", ConstraintLayout.class);
    target.brand = Utils.c(source, R.id.brand, "field 'brand'", TextView.class);
    target.address = Utils.c(source, R.id.address, "field 'address'", TextView.class);
    target.metro = Utils.c(source, R.id.metro, "field 'metro'", TextView.class);
    target.distance = Utils.c(source, R.id.distance, "field 'distance'", TextView.class);
    target.count = Utils.c(source, R.id.count, "field 'count'", TextView.class);
    target.price = Utils.c(source, R.id.price, "field 'price'", TextView.class);
    target.itemLayout = Utils.c(source, R.id.item_layout, "field 'itemLayout'", LinearLayout.class);
    target.toggleView = Utils.c(source, R.id.toggle_text, "field 'toggleView'", TextView.class);
    target.select = Utils.c(source, R.id.select, "field 'select'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoresSection.ViewHolder target = this.target;
    // A second call finds target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the row views.
    target.cardView = null;
    target.brand = null;
    target.address = null;
    target.metro = null;
    target.distance = null;
    target.count = null;
    target.price = null;
    target.itemLayout = null;
    target.toggleView = null;
    target.select = null;
  }
}
