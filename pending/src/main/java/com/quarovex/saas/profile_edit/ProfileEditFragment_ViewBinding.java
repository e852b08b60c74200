/*
 * Connects ProfileEditFragment to its layout: the constructor looks up each required view by ID,
 * casts it to the field's type and assigns it to the fragment, and routes clicks on the sign-out
 * button to the fragment's signOut method. unbind reverses this by nulling the fragment's view
 * fields and detaching the click listener, and may run only once per binding.
 */
package com.quarovex.saas.profile_edit;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.quarovex.saas.ma.R;

public class ProfileEditFragment_ViewBinding implements Unbinder {
  private ProfileEditFragment target;

  /**
   * Kept so unbind can remove the click listener from the same view that received it.
   */
  private View signOutView;

  @UiThread
  public ProfileEditFragment_ViewBinding(final ProfileEditFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails immediately if the view is missing or has another type, with the quoted
    // field name in the message.
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", TextView.class);
    target.nameInput = Utils.findRequiredViewAsType(source, R.id.nameInput, "field 'nameInput'", TextInputLayout.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    target.phoneInput = Utils.findRequiredViewAsType(source, R.id.phoneInput, "field 'phoneInput'", TextInputLayout.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.changePassword = Utils.findRequiredViewAsType(source, R.id.change_password, "field 'changePassword'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sign_out, "field 'signOut' and method 'signOut'");
    target.signOut = Utils.castView(view, R.id.sign_out, "field 'signOut'", Button.class);
    signOutView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap does
    // not open two confirmation dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signOut();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileEditFragment target = this.target;
    // A second call throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.email = null;
    target.nameInput = null;
    target.name = null;
    target.phoneInput = null;
    target.phone = null;
    target.changePassword = null;
    target.signOut = null;

    signOutView.setOnClickListener(null);
    signOutView = null;
  }
}
