/*
 * Assigns the six view fields of a SummarySectionCheckout.ViewHolder from the source layout and
 * clears them on unbind. divider is found through Utils.findRequiredView as a plain View, which
 * throws when the id is absent. The other five fields go through Utils.c as TextViews. unbind
 * nulls the target first, so calling it twice throws IllegalStateException.
 */
package com.quarovex.saas.order_details;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarovex.saas.ma.R;

public class SummarySectionCheckout$ViewHolder_ViewBinding implements Unbinder {
  private SummarySectionCheckout.ViewHolder target;

  @UiThread
  public SummarySectionCheckout$ViewHolder_ViewBinding(SummarySectionCheckout.ViewHolder target,
      View source) {
    this.target = target;

    // The field name differs from its resource id, top_divider.
    target.divider = Utils.findRequiredView(source, R.id.top_divider, "field 'divider'");
    target.amount = Utils.c(source, R.id.amount, "field 'amount'", TextView.class);
    target.discountAmountLabel = Utils.c(source, R.id.discountAmountLabel, "field 'discountAmountLabel'", TextView.class);
    target.amountWithDiscountLabel = Utils.c(source, R.id.amountWithDiscountLabel, "field 'amountWithDiscountLabel'", TextView.class);
    target.discountAmount = Utils.c(source, R.id.discountAmount, "field 'discountAmount'", TextView.class);
    target.amountWithDiscount = Utils.c(source, R.id.amountWithDiscount, "field 'amountWithDiscount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SummarySectionCheckout.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulled together with the rest, so the holder keeps no view references after unbind.
    target.divider = null;
    target.amount = null;
    target.discountAmountLabel = null;
    target.amountWithDiscountLabel = null;
    target.discountAmount = null;
    target.amountWithDiscount = null;
  }
}
