/*
 * Connects ChangePasswordFragment's five view fields to a layout. The constructor looks each view
 * up by id in the given source view and stores it on the fragment. unbind() clears them again so
 * the fragment holds no views after teardown.
 */
package com.quarovex.saas.change_password;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.quarovex.saas.ma.R;

public class ChangePasswordFragment_ViewBinding implements Unbinder {
  private ChangePasswordFragment target;

  @UiThread
  public ChangePasswordFragment_ViewBinding(ChangePasswordFragment target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing from source or the
    // view has another type.
    target.oldPasswordInput = Utils.findRequiredViewAsType(source, R.id.old_password_input, "field 'oldPasswordInput'", TextInputLayout.class);
    target.oldPassword = Utils.findRequiredViewAsType(source, R.id.old_password, "field 'oldPassword'", EditText.class);
    target.newPasswordInput = Utils.findRequiredViewAsType(source, R.id.new_password_input, "field 'newPasswordInput'", TextInputLayout.class);
    target.newPassword = Utils.findRequiredViewAsType(source, R.id.new_password, "field 'newPassword'", EditText.class);
    target.change = Utils.findRequiredViewAsType(source, R.id.change, "field 'change'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePasswordFragment target = this.target;
    // unbind() may run only once per binding; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.oldPasswordInput = null;
    target.oldPassword = null;
    target.newPasswordInput = null;
    target.newPassword = null;
    target.change = null;
  }
}
