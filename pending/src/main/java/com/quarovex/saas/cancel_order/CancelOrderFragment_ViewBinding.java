/*
 * Connects CancelOrderFragment's three view fields to the views in its layout and clears them
 * again. The constructor looks each view up by id under the source view and fails with
 * IllegalStateException if one is missing. unbind nulls the fields and may run only once: a second
 * call finds the target already cleared and throws IllegalStateException.
 */
package com.quarovex.saas.cancel_order;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarovex.saas.ma.R;

public class CancelOrderFragment_ViewBinding implements Unbinder {
  private CancelOrderFragment target;

  @UiThread
  public CancelOrderFragment_ViewBinding(CancelOrderFragment target, View source) {
    this.target = target;

    target.reasonLabel = Utils.findRequiredViewAsType(source, R.id.reason_label, "field 'reasonLabel'", TextView.class);
    target.comment = Utils.findRequiredViewAsType(source, R.id.comment, "field 'comment'", EditText.class);
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CancelOrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reasonLabel = null;
    target.comment = null;
    target.cancel = null;
  }
}
