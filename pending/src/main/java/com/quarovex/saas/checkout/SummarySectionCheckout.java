/*
 * Renders the checkout's price summary from a single pair of amount and discount. The fragment
 * sets the pair from the sum of its items, with a discount of 0. bindViewHolder always shows the
 * amount. It then shows or hides the discount and discounted-total rows depending on whether the
 * discount is zero.
 */
package com.quarovex.saas.checkout;

import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.quarovex.saas.ma.R;
import com.quarovex.saas.ui.ItemInsets.ClickableHolder;
import com.quarovex.saas.ui.adapters.SectionAdapter2;

import java.util.List;

public class SummarySectionCheckout extends SectionAdapter2<Pair<Double, Double>, SummarySectionCheckout.ViewHolder> {


    public SummarySectionCheckout() {
    }

    @Override
    protected ViewHolder createViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    protected void bindViewHolder(ViewHolder holder, Pair<Double, Double> data, List<Object> payloads) {
        Double amountSum = data.first;
        Double discountSum = data.second;
        holder.amount.setText(holder.amount.getResources().getString(R.string.format_price, amountSum));
        // A zero discount hides both discount labels and both values, leaving only the amount. For
        // (399.5, 0.0) only 399.5 is shown, while (399.5, 50.0) also shows 50.0 and 349.5.
        holder.discountAmountLabel.setVisibility(discountSum == 0 ? View.GONE : View.VISIBLE);
        holder.discountAmount.setVisibility(discountSum == 0 ? View.GONE : View.VISIBLE);
        holder.amountWithDiscountLabel.setVisibility(discountSum == 0 ? View.GONE : View.VISIBLE);
        holder.amountWithDiscount.setVisibility(discountSum == 0 ? View.GONE : View.VISIBLE);
        // These texts are set even while hidden, so they are already current when a later pair
        // carries a discount.
        holder.discountAmount.setText(holder.discountAmount.getResources().getString(R.string.format_price, discountSum));
        holder.amountWithDiscount.setText(holder.amountWithDiscount.getResources().getString(R.string.format_price, amountSum - discountSum));
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_cart_summary;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements ClickableHolder {
        TextView amount;
        TextView discountAmountLabel;
        TextView amountWithDiscountLabel;
        TextView discountAmount;
        TextView amountWithDiscount;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
