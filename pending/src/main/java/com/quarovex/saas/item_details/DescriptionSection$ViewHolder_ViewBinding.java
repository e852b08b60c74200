/*
 * Fills the three view fields of DescriptionSection.ViewHolder from an item view and nulls them on
 * unbind. The holder's constructor calls ButterKnife.bind, which creates this binding.
 */
package com.quarovex.saas.item_details;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarovex.saas.ma.R;

public class DescriptionSection$ViewHolder_ViewBinding implements Unbinder {
  private DescriptionSection.ViewHolder target;

  @UiThread
  public DescriptionSection$ViewHolder_ViewBinding(DescriptionSection.ViewHolder target, View source) {
    this.target = target;

    target.descrLayout = Utils.findRequiredViewAsType(source, R.id.descr_layout, "field 'descrLayout'", FrameLayout.class);
    target.descr = Utils.findRequiredViewAsType(source, R.id.descr, "field 'descr'", TextView.class);
    // The field named button is bound to R.id.more. Each lookup throws if its view is missing or
    // has another type, so the section layout must hold all three ids.
    target.button = Utils.findRequiredViewAsType(source, R.id.more, "field 'button'", Button.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    DescriptionSection.ViewHolder target = this.target;
    // Guards against a double unbind: the first call clears target, and any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.descrLayout = null;
    target.descr = null;
    target.button = null;
  }
}
