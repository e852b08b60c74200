/*
 * Binds the "show more" row's button into its view holder, and clears it on unbind. A missing view
 * fails at bind time, and a second unbind throws.
 */
package com.quarovex.saas.special_details;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarovex.saas.ma.R;

public class ShowMoreSection$ViewHolder_ViewBinding implements Unbinder {
  private ShowMoreSection.ViewHolder target;

  @UiThread
  public ShowMoreSection$ViewHolder_ViewBinding(ShowMoreSection.ViewHolder target, View source) {
    this.target = target;

    // Throws if the item layout has no view with this ID or it is not a Button.
    target.button = Utils.findRequiredViewAsType(source, R.id.button, "field 'button'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowMoreSection.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.button = null;
  }
}
