/*
 * Assigns the view fields of ItemsFragment from its inflated layout by id, and clears them again
 * in unbind. Every lookup here is required, so a layout missing any of these ids fails in the
 * constructor. unbind works once per binding.
 */
package com.quarovex.saas.items;

import android.view.View;
import android.widget.Button;
import android.widget.Spinner;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarovex.saas.ma.R;

public class ItemsFragment_ViewBinding implements Unbinder {
  private ItemsFragment target;

  @UiThread
  public ItemsFragment_ViewBinding(ItemsFragment target, View source) {
    this.target = target;

    target.appbar = Utils.findRequiredView(source, R.id.appbar, "field 'appbar'");
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", Spinner.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.buyAll = Utils.findRequiredViewAsType(source, R.id.buy_all, "field 'buyAll'", Button.class);
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemsFragment target = this.target;
    // A null target marks bindings already cleared, so a second unbind throws instead of silently
    // nulling fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appbar = null;
    target.spinner = null;
    target.recyclerView = null;
    target.buyAll = null;
    target.view = null;
  }
}
