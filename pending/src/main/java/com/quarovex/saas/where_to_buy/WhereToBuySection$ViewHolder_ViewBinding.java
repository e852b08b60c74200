/*
 * Binds the address, price and measure text views of a WhereToBuySection row holder, and clears
 * them on unbind. Each id must be present in the item view as a TextView, or construction throws.
 * unbind() can run once and nulls the same three fields.
 */
package com.quarovex.saas.where_to_buy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarovex.saas.ma.R;

public class WhereToBuySection$ViewHolder_ViewBinding implements Unbinder {
  private WhereToBuySection.ViewHolder target;

  @UiThread
  public WhereToBuySection$ViewHolder_ViewBinding(WhereToBuySection.ViewHolder target,
      View source) {
    this.target = target;

    // An absent id, or a view that is not a TextView, throws an exception that names the field.
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.measure = Utils.findRequiredViewAsType(source, R.id.measure, "field 'measure'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WhereToBuySection.ViewHolder target = this.target;
    // After the first unbind, target is null and any further call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.address = null;
    target.price = null;
    target.measure = null;
  }
}
