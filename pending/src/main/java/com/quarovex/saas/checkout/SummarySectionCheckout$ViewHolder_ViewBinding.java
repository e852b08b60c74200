/*
 * Looks up the summary row's five TextViews by id for SummarySectionCheckout.ViewHolder and clears
 * them on unbind. Each lookup goes through Butterknife's findRequiredViewAsType, so binding fails
 * if any id is absent or is not a TextView. As a result, the holder's bindViewHolder can use every
 * field without null checks.
 */
package com.quarovex.saas.checkout;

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

    target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", TextView.class);
    target.discountAmountLabel = Utils.findRequiredViewAsType(source, R.id.discountAmountLabel, "field 'discountAmountLabel'", TextView.class);
    target.amountWithDiscountLabel = Utils.findRequiredViewAsType(source, R.id.amountWithDiscountLabel, "field 'amountWithDiscountLabel'", TextView.class);
    target.discountAmount = Utils.findRequiredViewAsType(source, R.id.discountAmount, "field 'discountAmount'", TextView.class);
    target.amountWithDiscount = Utils.findRequiredViewAsType(source, R.id.amountWithDiscount, "field 'amountWithDiscount'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    SummarySectionCheckout.ViewHolder target = this.target;
    // A second unbind throws because the target reference is already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.amount = null;
    target.discountAmountLabel = null;
    target.amountWithDiscountLabel = null;
    target.discountAmount = null;
    target.amountWithDiscount = null;
  }
}
