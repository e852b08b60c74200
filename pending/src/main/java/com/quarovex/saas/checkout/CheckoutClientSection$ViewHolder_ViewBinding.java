/*
 * Connects the seven views of a checkout client row to CheckoutClientSection.ViewHolder. The
 * constructor finds each view by id in the row view and assigns it, and unbind() sets them all
 * back to null. The holder's constructor depends on this having run, since it attaches filters and
 * watchers to these fields right after binding.
 */
package com.quarovex.saas.checkout;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.quarovex.saas.ma.R;

public class CheckoutClientSection$ViewHolder_ViewBinding implements Unbinder {
  private CheckoutClientSection.ViewHolder target;

  @UiThread
  public CheckoutClientSection$ViewHolder_ViewBinding(CheckoutClientSection.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a wrong view type stops binding with an exception that names the field.
    target.nameInput = Utils.findRequiredViewAsType(source, R.id.nameInput, "field 'nameInput'", TextInputLayout.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    target.emailInput = Utils.findRequiredViewAsType(source, R.id.emailInput, "field 'emailInput'", TextInputLayout.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", EditText.class);
    target.phoneInput = Utils.findRequiredViewAsType(source, R.id.phoneInput, "field 'phoneInput'", TextInputLayout.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.labelEmailHaveOrNot = Utils.findRequiredViewAsType(source, R.id.labelEmailHaveOrNot, "field 'labelEmailHaveOrNot'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckoutClientSection.ViewHolder target = this.target;
    // A second unbind() on the same binding throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameInput = null;
    target.name = null;
    target.emailInput = null;
    target.email = null;
    target.phoneInput = null;
    target.phone = null;
    target.labelEmailHaveOrNot = null;
  }
}
