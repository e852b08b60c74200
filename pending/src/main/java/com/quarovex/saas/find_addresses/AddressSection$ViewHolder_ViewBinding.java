/*
 * Binds the three text views of an address list row to the fields of AddressSection.ViewHolder,
 * and releases them again in unbind. The constructor must run first, on the UI thread, and unbind
 * may run only once. Each lookup fails if the row layout lacks that id or holds another view type
 * there.
 */
package com.quarovex.saas.find_addresses;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarovex.saas.ma.R;

public class AddressSection$ViewHolder_ViewBinding implements Unbinder {
  private AddressSection.ViewHolder target;

  @UiThread
  public AddressSection$ViewHolder_ViewBinding(AddressSection.ViewHolder target, View source) {
    this.target = target;

    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.city = Utils.findRequiredViewAsType(source, R.id.city, "field 'city'", TextView.class);
    target.distance = Utils.findRequiredViewAsType(source, R.id.distance, "field 'distance'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressSection.ViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.address = null;
    target.city = null;
    target.distance = null;
  }
}
