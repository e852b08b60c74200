/*
 * Shows an order total, its discount and the discounted total in one summary row, from a Pair
 * whose first value is the amount and whose second is the discount. The four discount views appear
 * only when the discount is non-zero, and the top divider shows only if the constructor asked for
 * it.
 */
package com.quarovex.saas.order_details;

import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.quarovex.saas.ma.R;
import com.quarovex.saas.ui.ItemInsets;
import com.quarovex.saas.ui.adapters.SectionAdapter2;

import java.util.List;

public class SummarySectionCheckout extends SectionAdapter2<Pair<Double, Double>, SummarySectionCheckout.ViewHolder> {

    /**
     * Set once by the constructor and read on every bind.
     */
    private boolean showDivider = false;

    public SummarySectionCheckout(boolean showDivider) {
        this.showDivider = showDivider;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_order_detail_summary;
    }

    @Override
    protected ViewHolder onCreateViewHolder(View view) {
        return new ViewHolder(view);
    }


    @Override
    protected void onBindViewHolder(ViewHolder holder, Pair<Double, Double> data, @Nullable List<Object> payloads) {

        // Unboxing the Pair's Double values throws NullPointerException if either is null.
        double amount = data.first;
        double discount = data.second;
        // For example, an amount of 500.0 with a discount of 50.0 gives 450.0; a discount larger
        // than the amount gives a negative value.
        double amount_with_discount = amount - discount;

        holder.divider.setVisibility(showDivider ? View.VISIBLE : View.GONE);

        holder.amount.setText(holder.amount.getResources().getString(R.string.format_price, amount));
        // Exact comparison with 0: any non-zero discount, however small, shows all four discount
        // views.
        holder.discountAmountLabel.setVisibility(discount == 0 ? View.GONE : View.VISIBLE);
        holder.discountAmount.setVisibility(discount == 0 ? View.GONE : View.VISIBLE);
        holder.amountWithDiscountLabel.setVisibility(discount == 0 ? View.GONE : View.VISIBLE);
        holder.amountWithDiscount.setVisibility(discount == 0 ? View.GONE : View.VISIBLE);
        // The texts are set even while hidden, so they are current whenever the views are shown.
        holder.discountAmount.setText(holder.discountAmount.getResources().getString(R.string.format_price, discount));
        holder.amountWithDiscount.setText(holder.amountWithDiscount.getResources().getString(R.string.format_price, amount_with_discount));
    }

    /**
     * Implements ItemInsets.ClickableHolder but adds no methods or click listeners of its own.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder implements ItemInsets.ClickableHolder {

        View divider;

        TextView amount;

        TextView discountAmountLabel;

        TextView amountWithDiscountLabel;

        TextView discountAmount;

        TextView amountWithDiscount;

        public ViewHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);
        }
    }
}
