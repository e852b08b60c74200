/*
 * Binds the single name field of an AddressesSection row holder and clears it on unbind. Unbinding
 * may happen once; a second call throws IllegalStateException.
 */
package com.quarovex.saas.addresses;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarovex.saas.ma.R;

public class AddressesSection$ViewHolder_ViewBinding implements Unbinder {
  private AddressesSection.ViewHolder target;

  @UiThread
  public AddressesSection$ViewHolder_ViewBinding(AddressesSection.ViewHolder target, View source) {
    this.target = target;

    target.name = Utils.c(source, R.id.name, "field 'name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressesSection.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the holder's reference to the row's TextView, so the holder must not use name after
    // unbinding.
    target.name = null;
  }
}
