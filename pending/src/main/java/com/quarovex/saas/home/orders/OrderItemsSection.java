/*
 * Fills one row per order item with a bold item name, an optional brand line, the item id and one
 * formatted line of quantity, price and amount. SectionAdapter supplies rows through
 * createViewHolder and bindViewHolder, and the holder's views are set by ButterKnife through the
 * binding class before any bind.
 */
package com.quarovex.saas.home.orders;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.quarovex.saas.ma.R;
import com.quarovex.saas.repository.model.OrderItem;
import com.quarovex.saas.ui.adapters.SectionAdapter;

import java.util.List;

public class OrderItemsSection extends SectionAdapter<OrderItem, OrderItemsSection.ViewHolder> {

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView name;

        TextView manufacturer;

        TextView itemId;

        TextView quantityAndPrice;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    protected ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void bindViewHolder(ViewHolder holder, OrderItem orderItem, int position, List<Object> payloads) {
        // The name is wrapped in bold tags and parsed as HTML, so markup inside the name is
        // rendered too.
        holder.name.setText(Html.fromHtml("<b>" + orderItem.getItemName() + "</b>"));
        String itemManufacturer = orderItem.getBrandName();
        // Both branches set visibility because holders are reused: a null or empty brand must hide
        // the line that a previous item may have shown.
        if (!TextUtils.isEmpty(itemManufacturer)) {
            holder.manufacturer.setVisibility(View.VISIBLE);
            holder.manufacturer.setText(itemManufacturer);
        } else {
            holder.manufacturer.setVisibility(View.GONE);
        }
        double quantity = orderItem.getQuantity();
        double price = orderItem.getPrice();
        double amount = orderItem.getAmount();
        // The three doubles fill format_quantity_price_amount in the order quantity, price,
        // amount.
        holder.quantityAndPrice.setText(holder.quantityAndPrice.getResources().getString(R.string.format_quantity_price_amount, quantity, price, amount));
        holder.itemId.setText(String.valueOf(orderItem.getItemId()));
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_order_item_home;
    }
}
