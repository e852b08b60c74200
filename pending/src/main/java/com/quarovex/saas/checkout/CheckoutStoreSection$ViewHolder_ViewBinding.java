/*
 * Assigns the store row's views to the CheckoutStoreSection.ViewHolder fields by id and clears
 * them on unbind. bottomDecorator is looked up as a plain View and the rest as TextViews.
 * findRequiredView and findRequiredViewAsType fail when a view is absent, so every field is
 * non-null after binding. The holder's constructor calls ButterKnife.bind and then reads brand's
 * colours and attaches click listeners, which depends on these fields being set.
 */
package com.quarovex.saas.checkout;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarovex.saas.ma.R;

public class CheckoutStoreSection$ViewHolder_ViewBinding implements Unbinder {
  private CheckoutStoreSection.ViewHolder target;

  @UiThread
  public CheckoutStoreSection$ViewHolder_ViewBinding(CheckoutStoreSection.ViewHolder target,
      View source) {
    this.target = target;

    target.bottomDecorator = Utils.findRequiredView(source, R.id.bottom_decorator, "field 'bottomDecorator'");
    target.brand = Utils.findRequiredViewAsType(source, R.id.brand, "field 'brand'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.selectStore = Utils.findRequiredViewAsType(source, R.id.select_store, "field 'selectStore'", TextView.class);
    target.storePhone = Utils.findRequiredViewAsType(source, R.id.store_phone, "field 'storePhone'", TextView.class);
    target.workHours = Utils.findRequiredViewAsType(source, R.id.work_hours, "field 'workHours'", TextView.class);
    target.payMethod = Utils.findRequiredViewAsType(source, R.id.pay_method, "field 'payMethod'", TextView.class);
    target.distance = Utils.findRequiredViewAsType(source, R.id.distance, "field 'distance'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    CheckoutStoreSection.ViewHolder target = this.target;
    // Throws if called again after the target has been dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomDecorator = null;
    target.brand = null;
    target.address = null;
    target.selectStore = null;
    target.storePhone = null;
    target.workHours = null;
    target.payMethod = null;
    target.distance = null;
  }
}
