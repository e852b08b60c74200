/*
 * Fills the checkBox, contactIcon and contactName fields of a ContactSection.ViewHolder from the
 * source view when constructed, and nulls them on unbind. The binding keeps the holder until the
 * first unbind call, which clears the target before clearing the fields, so any later call can
 * tell the bindings are already gone.
 */
package com.quarovex.saas.share_app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarovex.saas.ma.R;

public class ContactSection$ViewHolder_ViewBinding implements Unbinder {
  private ContactSection.ViewHolder target;

  @UiThread
  public ContactSection$ViewHolder_ViewBinding(ContactSection.ViewHolder target, View source) {
    this.target = target;

    target.checkBox = Utils.b(source, R.id.checkBox, "field 'checkBox'", CheckBox.class);
    target.contactIcon = Utils.b(source, R.id.contact_icon, "field 'contactIcon'", TextView.class);
    target.contactName = Utils.b(source, R.id.contact_name, "field 'contactName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactSection.ViewHolder target = this.target;
    // A null target means unbind already ran, so repeating the call throws instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkBox = null;
    target.contactIcon = null;
    target.contactName = null;
  }
}
