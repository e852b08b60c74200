/*
 * Binds OrdersFragment's list, content view, signed-out panel and sign-in and sign-up buttons from
 * the fragment's root view by id, and nulls all five in unbind. contentView and emptyViewUnauth go
 * through findRequiredView; the others are assigned through Utils.c with their expected class.
 */
package com.quarovex.saas.orders;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarovex.saas.ma.R;
import com.quarovex.saas.ui.EmptyRecyclerView;

public class OrdersFragment_ViewBinding implements Unbinder {
  private OrdersFragment b;

  @UiThread
  public OrdersFragment_ViewBinding(OrdersFragment target, View source) {
    this.b = target;

    target.recyclerView = Utils.c(source, R.id.recyclerView, "field 'recyclerView'", EmptyRecyclerView.class);
    target.contentView = Utils.findRequiredView(source, R.id.content_view, "field 'contentView'");
    target.emptyViewUnauth = Utils.findRequiredView(source, R.id.empty_orders_view_unauth, "field 'emptyViewUnauth'");
    target.signIn = Utils.c(source, R.id.sign_in, "field 'signIn'", Button.class);
    target.signUp = Utils.c(source, R.id.sign_up, "field 'signUp'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrdersFragment target = this.b;
    // Unbinding twice throws because the first call drops the stored fragment; after unbind,
    // OrdersFragment's null checks on emptyViewUnauth keep updateEmptyView and showOrders from
    // touching the cleared field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.b = null;

    target.recyclerView = null;
    target.contentView = null;
    target.emptyViewUnauth = null;
    target.signIn = null;
    target.signUp = null;
  }
}
