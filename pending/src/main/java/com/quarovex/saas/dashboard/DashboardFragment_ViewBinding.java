/*
 * Binds DashboardFragment's eight view fields from an inflated layout by id and casts each to its
 * type, failing on any required view that is missing. unbind sets them all back to null and throws
 * if it is called a second time. No listeners are attached, so there is nothing else to release.
 */
package com.quarovex.saas.dashboard;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.quarovex.saas.ma.R;

public class DashboardFragment_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a null value marks the binding as already released.
   */
  private DashboardFragment target;

  @UiThread
  public DashboardFragment_ViewBinding(DashboardFragment target, View source) {
    this.target = target;

    // Each lookup finds and casts the view together, so a view of the wrong type fails here rather
    // than on first use.
    target.topLabel = Utils.findRequiredViewAsType(source, R.id.topLabel, "field 'topLabel'", TextView.class);
    target.emailInput = Utils.findRequiredViewAsType(source, R.id.email_input, "field 'emailInput'", TextInputLayout.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", EditText.class);
    target.passwordInput = Utils.findRequiredViewAsType(source, R.id.password_input, "field 'passwordInput'", TextInputLayout.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    target.agreement = Utils.findRequiredViewAsType(source, R.id.agreement, "field 'agreement'", TextView.class);
    target.confirm = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'confirm'", Button.class);
    target.forgot = Utils.findRequiredViewAsType(source, R.id.forgot, "field 'forgot'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DashboardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topLabel = null;
    target.emailInput = null;
    target.email = null;
    target.passwordInput = null;
    target.password = null;
    target.agreement = null;
    target.confirm = null;
    target.forgot = null;
  }
}
