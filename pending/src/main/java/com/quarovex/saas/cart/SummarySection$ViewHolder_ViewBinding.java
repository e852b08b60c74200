/*
 * Connects the five TextViews of a SummarySection.ViewHolder to the views of the summary row and
 * clears them on unbind. ButterKnife.bind in the ViewHolder constructor finds this class by the
 * holder's class name. Each lookup fails with IllegalStateException naming the field if its id is
 * missing from the layout. A second unbind throws because target is already null.
 */
package com.quarovex.saas.cart;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarovex.saas.ma.R;

public class SummarySection$ViewHolder_ViewBinding implements Unbinder {
  private SummarySection.ViewHolder target;

  @UiThread
  public SummarySection$ViewHolder_ViewBinding(SummarySection.ViewHolder target, View source) {
    this.target = target;

    target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", TextView.class);
    target.discountAmountLabel = Utils.findRequiredViewAsType(source, R.id.discountAmountLabel, "field 'discountAmountLabel'", TextView.class);
    target.amountWithDiscountLabel = Utils.findRequiredViewAsType(source, R.id.amountWithDiscountLabel, "field 'amountWithDiscountLabel'", TextView.class);
    // The discount views are always bound, even though SummarySection hides them when the discount
    // is 0.
    target.discountAmount = Utils.findRequiredViewAsType(source, R.id.discountAmount, "field 'discountAmount'", TextView.class);
    target.amountWithDiscount = Utils.findRequiredViewAsType(source, R.id.amountWithDiscount, "field 'amountWithDiscount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SummarySection.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.amount = null;
    target.discountAmountLabel = null;
    target.amountWithDiscountLabel = null;
    target.discountAmount = null;
    target.amountWithDiscount = null;
  }
}
