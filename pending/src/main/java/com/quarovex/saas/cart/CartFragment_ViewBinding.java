/*
 * Fills CartFragment's recyclerView, checkout and notice fields from the layout and wires the
 * checkout button to onCheckoutClicked; unbind reverses both. The checkout view is also kept in
 * its own field, so unbind can still remove the click listener after the fragment's fields are
 * nulled.
 */
package com.quarovex.saas.cart;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarovex.saas.ma.R;

public class CartFragment_ViewBinding implements Unbinder {
  private CartFragment target;

  private View checkoutView;

  @UiThread
  public CartFragment_ViewBinding(final CartFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.checkout, "field 'checkout' and method 'onCheckoutClicked'");
    target.checkout = Utils.castView(view, R.id.checkout, "field 'checkout'", Button.class);
    checkoutView = view;
    // DebouncingOnClickListener ignores clicks that arrive before its posted re-enable runs, so a
    // quick double tap reaches onCheckoutClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheckoutClicked();
      }
    });
    target.notice = Utils.findRequiredViewAsType(source, R.id.notice, "field 'notice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CartFragment target = this.target;
    // A second unbind throws, since target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.checkout = null;
    target.notice = null;

    checkoutView.setOnClickListener(null);
    checkoutView = null;
  }
}
