/*
 * Assigns the row's date TextView to CheckoutDateSection.ViewHolder by id and throws, naming the
 * field, if it is missing; unbind() nulls it again and may run only once.
 */
package com.quarovex.saas.checkout;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarovex.saas.ma.R;

public class CheckoutDateSection$ViewHolder_ViewBinding implements Unbinder {
  private CheckoutDateSection.ViewHolder target;

  @UiThread
  public CheckoutDateSection$ViewHolder_ViewBinding(CheckoutDateSection.ViewHolder target,
      View source) {
    this.target = target;

    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckoutDateSection.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.date = null;
  }
}
