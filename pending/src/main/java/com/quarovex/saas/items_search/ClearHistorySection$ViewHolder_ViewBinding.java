/*
 * Binds the single clear TextView of a ClearHistorySection.ViewHolder by id and fails if the
 * layout lacks it. unbind nulls that field again and throws if it is called a second time on the
 * same binding.
 */
package com.quarovex.saas.items_search;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarovex.saas.ma.R;

public class ClearHistorySection$ViewHolder_ViewBinding implements Unbinder {
  private ClearHistorySection.ViewHolder target;

  @UiThread
  public ClearHistorySection$ViewHolder_ViewBinding(ClearHistorySection.ViewHolder target, View source) {
    this.target = target;

    target.clear = Utils.findRequiredViewAsType(source, R.id.clear, "field 'clear'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClearHistorySection.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clear = null;
  }
}
