/*
 * Binds the share fragment's shadow view and share button by ID, and clears both on unbind. A
 * second unbind throws.
 */
package com.quarovex.saas.share_app;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarovex.saas.ma.R;

public class ShareAppFragment_ViewBinding implements Unbinder {
  private ShareAppFragment target;

  @UiThread
  public ShareAppFragment_ViewBinding(ShareAppFragment target, View source) {
    this.target = target;

    // shadow is a plain View, so it needs no type check, unlike the Button below.
    target.shadow = Utils.findRequiredView(source, R.id.shadow, "field 'shadow'");
    target.shareButton = Utils.findRequiredViewAsType(source, R.id.share_button, "field 'shareButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareAppFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shadow = null;
    target.shareButton = null;
  }
}
