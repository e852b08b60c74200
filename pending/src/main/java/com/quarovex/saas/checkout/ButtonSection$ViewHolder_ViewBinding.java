/*
 * Looks up the button view by id in a row's view tree and stores it in the holder's field. Unbind
 * clears both that field and the stored target, so a second unbind call throws.
 */
package com.quarovex.saas.checkout;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarovex.saas.ma.R;

public class ButtonSection$ViewHolder_ViewBinding implements Unbinder {
  private ButtonSection.ViewHolder target;

  @UiThread
  public ButtonSection$ViewHolder_ViewBinding(ButtonSection.ViewHolder target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or the view is not a Button, so the layout and
    // field must match.
    target.button = Utils.findRequiredViewAsType(source, R.id.button, "field 'button'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ButtonSection.ViewHolder target = this.target;
    // The null target marks bindings already cleared, which makes unbind a one-time call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.button = null;
  }
}
