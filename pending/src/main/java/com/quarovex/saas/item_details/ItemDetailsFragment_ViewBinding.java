/*
 * Assigns ItemDetailsFragment's list and bottom-bar views from its inflated layout and nulls all
 * seven on unbind.
 */
package com.quarovex.saas.item_details;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarovex.saas.ma.R;

public class ItemDetailsFragment_ViewBinding implements Unbinder {
  private ItemDetailsFragment target;

  @UiThread
  public ItemDetailsFragment_ViewBinding(ItemDetailsFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // numberPicker, plus, minus and actionLayout are bound as plain Views. Every lookup is
    // required, so each id must exist in the bound layout, or the call throws before the fragment
    // uses the views.
    target.numberPicker = Utils.findRequiredView(source, R.id.numberPicker, "field 'numberPicker'");
    // The quantity field maps to R.id.value, the text view into which updateActionLayout writes
    // the in-cart count.
    target.quantity = Utils.findRequiredViewAsType(source, R.id.value, "field 'quantity'", TextView.class);
    target.plus = Utils.findRequiredView(source, R.id.plus, "field 'plus'");
    target.minus = Utils.findRequiredView(source, R.id.minus, "field 'minus'");
    target.buy = Utils.findRequiredViewAsType(source, R.id.buy, "field 'buy'", Button.class);
    target.actionLayout = Utils.findRequiredView(source, R.id.action_layout, "field 'actionLayout'");
  }

  @CallSuper
  @Override
  public void unbind() {
    ItemDetailsFragment target = this.target;
    // Unbinding twice throws, because target is cleared on the first call, and every field is then
    // reset so the fragment holds no views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.numberPicker = null;
    target.quantity = null;
    target.plus = null;
    target.minus = null;
    target.buy = null;
    target.actionLayout = null;
  }
}
