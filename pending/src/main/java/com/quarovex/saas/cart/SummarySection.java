/*
 * Renders the cart summary row from a pair of total amount and discount. The price text gets a
 * fixed prefix when AppConfig reports the STORE app type. The four discount views are shown only
 * for a non-zero discount, and the discounted total is computed here.
 */
package com.quarovex.saas.cart;

import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.quarovex.saas.ui.ItemInsets;
import com.quarovex.saas.config.AppConfig;
import com.quarovex.saas.ma.R;
import com.quarovex.saas.ui.adapters.SectionAdapter2;

import java.util.List;

public class SummarySection extends SectionAdapter2<Pair<Double, Double>, SummarySection.ViewHolder> {

    @Override
    protected SummarySection.ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void bindViewHolder(SummarySection.ViewHolder holder, Pair<Double, Double> item, List<Object> payloads) {
        // Unboxing: a pair holding a null Double throws NullPointerException here.
        double amount = item.first;
        double discount = item.second;

        AppConfig appConfig = AppConfig.getInstance(holder.amount.getContext());

        // STORE is compared case-sensitively; any other value uses the plain price text.
        if(appConfig.getAppType().equals("STORE")){
            holder.amount.setText(String.format("от %s", holder.amount.getResources().getString(R.string.format_price, amount)));
        } else {
            holder.amount.setText(holder.amount.getResources().getString(R.string.format_price, amount));
        }

        // Exact comparison with 0: any non-zero discount, even a negative one, shows all four
        // views.
        holder.discountAmountLabel.setVisibility(discount == 0 ? View.GONE : View.VISIBLE);
        holder.discountAmount.setVisibility(discount == 0 ? View.GONE : View.VISIBLE);
        holder.amountWithDiscountLabel.setVisibility(discount == 0 ? View.GONE : View.VISIBLE);
        holder.amountWithDiscount.setVisibility(discount == 0 ? View.GONE : View.VISIBLE);

        // Example: amount 250.0 and discount 50.0 put 50.0 in discountAmount and 200.0 in
        // amountWithDiscount. Each goes through R.string.format_price and, for STORE, gets the
        // same prefix as the total.
        if (discount != 0) {
            if (appConfig.getAppType().equals("STORE")) {
                holder.discountAmount.setText(String.format("от %s", holder.discountAmount.getResources().getString(R.string.format_price, discount)));
                holder.amountWithDiscount.setText(String.format("от %s", holder.amountWithDiscount.getResources().getString(R.string.format_price, amount - discount)));
            } else {
                holder.discountAmount.setText(String.format("%s", holder.discountAmount.getResources().getString(R.string.format_price, discount)));
                holder.amountWithDiscount.setText(String.format("%s", holder.amountWithDiscount.getResources().getString(R.string.format_price, amount - discount)));
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_cart_summary;
    }

    /**
     * Its fields are filled by SummarySection$ViewHolder_ViewBinding through ButterKnife.bind.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder implements ItemInsets.ClickableHolder {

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
