/*
 * Looks up the three text views of a button-tile holder by id, stores them in its fields, and
 * clears them again on unbind. The constructor must run before the holder's fields are used.
 * unbind releases the references once and throws on a second call.
 */
package com.quarovex.saas.home;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarovex.saas.ma.R;

public class ButtonSection$ViewHolder_ViewBinding implements Unbinder {
  private ButtonSection.ViewHolder holder;

  @UiThread
  public ButtonSection$ViewHolder_ViewBinding(ButtonSection.ViewHolder target, View source) {
    this.holder = target;

    // Each lookup throws, naming the field, if the id is missing from the layout or the view found
    // is not a TextView.
    target.cyriLia = Utils.findRequiredViewAsType(source, R.id.how_to_order, "field 'cyriLia'", TextView.class);
    target.top = Utils.findRequiredViewAsType(source, androidx.browser.R.id.top, "field 'top'", TextView.class);
    target.orders = Utils.findRequiredViewAsType(source, R.id.orders, "field 'orders'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ButtonSection.ViewHolder target = holder;
    // holder is nulled before the fields are cleared, so a repeated unbind throws instead of
    // clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    holder = null;

    target.cyriLia = null;
    target.top = null;
    target.orders = null;
  }
}
