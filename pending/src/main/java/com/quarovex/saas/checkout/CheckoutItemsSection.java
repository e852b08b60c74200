/*
 * Lists the checkout's order items, one row per OrderCheckResponseItem, inside the checkout's
 * composite adapter. Each row shows the name, the id and the brand. It also shows the quantity,
 * the unit price and their product, formatted through one string resource. The holder's fields are
 * filled by its ViewBinding.
 */
package com.quarovex.saas.checkout;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.quarovex.saas.ma.R;
import com.quarovex.saas.repository.model.OrderCheckResponseItem;
import com.quarovex.saas.ui.ItemInsets.ClickableHolder;
import com.quarovex.saas.ui.adapters.SectionAdapter;

import java.util.List;

public class CheckoutItemsSection extends SectionAdapter<OrderCheckResponseItem, CheckoutItemsSection.ViewHolder> {

    public CheckoutItemsSection() {
    }

    @Override
    protected ViewHolder createViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    protected void bindViewHolder(ViewHolder holder, OrderCheckResponseItem data, int position, List<Object> payloads) {
        holder.name.setText(data.getName());
        holder.id.setText(String.valueOf(data.getId()));
        holder.manufacturer.setText(data.getBrandName());
        // Quantity is widened to double so that all three format arguments are doubles; quantity 3
        // at price 12.5 gives a total of 37.5.
        double count = (double) data.getQuantity();
        double price = data.getPrice();
        double total = count * price;
        holder.quantityAndPrice.setText(
                holder.quantityAndPrice.getResources().getString(R.string.format_quantity_price_amount,
                        count,
                        price,
                        total));
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_checkout_item;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements ClickableHolder {
        TextView name;

        TextView manufacturer;

        TextView id;

        TextView quantityAndPrice;

        public ViewHolder(View itemView) {
            super(itemView);
            // Binding in the constructor means every holder has its TextViews set before
            // bindViewHolder runs.
            ButterKnife.bind(this, itemView);
        }
    }
}
