/*
 * Fills StoresSection.ViewHolder's views from a store row layout and clears them on unbind. Brand,
 * address and metro must exist in the layout, while the other five are looked up optionally and
 * stay null when their ids are absent, which is why StoresSection checks them before use.
 */
package com.quarovex.saas.stores;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarovex.saas.ma.R;

public class StoresSection$ViewHolder_ViewBinding implements Unbinder {
  private StoresSection.ViewHolder holder;

  @UiThread
  public StoresSection$ViewHolder_ViewBinding(StoresSection.ViewHolder holder, View source) {
    this.holder = holder;

    holder.brand = Utils.findRequiredViewAsType(source, R.id.brand, "field 'brand'", TextView.class);
    holder.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    holder.metro = Utils.findRequiredViewAsType(source, R.id.metro, "field 'metro'", TextView.class);
    // An optional lookup leaves the field null instead of failing, so the same holder works with
    // layouts that omit phone, schedule, payment, map button or distance.
    holder.phone = Utils.findOptionalViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    holder.schedule = Utils.findOptionalViewAsType(source, R.id.schedule, "field 'schedule'", TextView.class);
    holder.payMethod = Utils.findOptionalViewAsType(source, R.id.pay_method, "field 'payMethod'", TextView.class);
    holder.showOnMap = Utils.findOptionalViewAsType(source, R.id.showOnMap, "field 'showOnMap'", ImageView.class);
    holder.distance = Utils.findOptionalViewAsType(source, R.id.distance, "field 'distance'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    StoresSection.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Dropping the reference first makes a second unbind throw.
    this.holder = null;

    holder.brand = null;
    holder.address = null;
    holder.metro = null;
    holder.phone = null;
    holder.schedule = null;
    holder.payMethod = null;
    holder.showOnMap = null;
    holder.distance = null;
  }
}
