/*
 * Fills the five protected view fields of AddCityFragment from a root view by id, and clears them
 * on unbind.
 */
package com.quarovex.saas.add_city;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.quarovex.saas.ma.R;

public class AddCityFragment_ViewBinding implements Unbinder {
  private AddCityFragment target;

  @UiThread
  public AddCityFragment_ViewBinding(AddCityFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class, so
    // a layout missing any of these views fails at bind time.
    target.cityInput = Utils.findRequiredViewAsType(source, R.id.city_input, "field 'cityInput'", TextInputLayout.class);
    target.city = Utils.findRequiredViewAsType(source, R.id.city, "field 'city'", EditText.class);
    target.emailInput = Utils.findRequiredViewAsType(source, R.id.email_input, "field 'emailInput'", TextInputLayout.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", EditText.class);
    target.send = Utils.findRequiredViewAsType(source, R.id.send, "field 'send'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddCityFragment target = this.target;
    // Unbinding twice is an error, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind these fields are null, so the fragment must not touch them afterwards.
    target.cityInput = null;
    target.city = null;
    target.emailInput = null;
    target.email = null;
    target.send = null;
  }
}
