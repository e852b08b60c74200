/*
 * Fills the four TextView fields of a checkout item row from their layout ids and resets them to
 * null on unbind. It runs through ButterKnife.bind in CheckoutItemsSection.ViewHolder. Binding
 * fails if any required view is absent or is not a TextView.
 */
package com.quarovex.saas.checkout;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarovex.saas.ma.R;

public class CheckoutItemsSection$ViewHolder_ViewBinding implements Unbinder {
  private CheckoutItemsSection.ViewHolder target;

  @UiThread
  public CheckoutItemsSection$ViewHolder_ViewBinding(CheckoutItemsSection.ViewHolder target,
      View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.manufacturer = Utils.findRequiredViewAsType(source, R.id.manufacturer, "field 'manufacturer'", TextView.class);
    target.id = Utils.findRequiredViewAsType(source, R.id.id, "field 'id'", TextView.class);
    target.quantityAndPrice = Utils.findRequiredViewAsType(source, R.id.quantityAndPrice, "field 'quantityAndPrice'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    CheckoutItemsSection.ViewHolder target = this.target;
    // Unbinding twice throws, since the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.manufacturer = null;
    target.id = null;
    target.quantityAndPrice = null;
  }
}
