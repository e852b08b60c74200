/*
 * A list section of store rows that show a price. It extends ItemSection, which supplies each
 * SectionItem. createViewHolder makes a holder whose TextView fields are bound by ButterKnife, and
 * bindViewHolder casts the item to StoreWithPrice before bindPrice fills the row.
 */
package com.quarovex.saas.where_to_buy;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quarovex.saas.ma.R;
import com.quarovex.saas.repository.model.StoreWithPrice;
import com.quarovex.saas.ui.sectionedadapter.ItemSection;
import com.quarovex.saas.ui.sectionedadapter.SectionItem;

import java.util.List;

public class WhereToBuySection extends ItemSection {

    @Override
    protected void bindViewHolder(RecyclerView.ViewHolder holder, SectionItem item, int position, List payloads) {
        // Each item in this section must be a StoreWithPrice, or this cast throws
        // ClassCastException.
        bindPrice((WhereToBuySection.ViewHolder) holder, (StoreWithPrice) item, position, payloads);
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(View itemView) {
        return newViewHolder(itemView);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.address)
        TextView address;

        @BindView(R.id.price)
        TextView price;

        @BindView(R.id.measure)
        TextView measure;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills address, price and measure from itemView; each id must exist in the layout.
            ButterKnife.bind(this, itemView);
        }
    }

    protected ViewHolder newViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    protected void bindPrice(ViewHolder holder, StoreWithPrice price, int position, List<Object> payloads) {
        // Only the price view is set, as a labelled text with the regular price followed by the
        // discount price; address and measure keep whatever text they already have.
        holder.price.setText("Цена: " + price.getPrice() + " скидочная: " + price.getDiscountPrice());
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_store_with_price;
    }

}
