/*
 * Fills the text, signIn and signUp fields of an AuthSection.ViewHolder from the given source view
 * when constructed, and sets them back to null on unbind. The binding keeps a reference to the
 * holder until unbind runs, so unbind can be called only once.
 */
package com.quarovex.saas.orders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarovex.saas.ma.R;

public class AuthSection$ViewHolder_ViewBinding implements Unbinder {
  private AuthSection.ViewHolder target;

  @UiThread
  public AuthSection$ViewHolder_ViewBinding(AuthSection.ViewHolder target, View source) {
    this.target = target;

    target.text = Utils.b(source, R.id.text_for_registratoin, "field 'text'", TextView.class);
    target.signIn = Utils.b(source, R.id.signIn, "field 'signIn'", Button.class);
    target.signUp = Utils.b(source, R.id.signUp, "field 'signUp'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthSection.ViewHolder target = this.target;
    // A null target means unbind already ran, so a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text = null;
    target.signIn = null;
    target.signUp = null;
  }
}
