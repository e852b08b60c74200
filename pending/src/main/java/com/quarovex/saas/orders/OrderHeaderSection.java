/*
 * Renders the single header row above the order list from a Pair of order count and subtitle text,
 * inflating item_order_header_section and binding its two text views through ButterKnife.
 */
package com.quarovex.saas.orders;

import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.quarovex.saas.ma.R;
import com.quarovex.saas.ui.adapters.SectionAdapter2;

import java.util.List;

class OrderHeaderSection extends SectionAdapter2<Pair<Integer, String>, OrderHeaderSection.ViewHolder> {

    @Override
    protected ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void bindViewHolder(ViewHolder holder, Pair<Integer, String> header, List<Object> payloads) {
        // header.first is passed twice, once to pick the plural form and once as the format
        // argument, so a count of 3 picks the form for three and prints 3.
        holder.title.setText(holder.title.getResources().getQuantityString(R.plurals.format_total_orders, header.first, header.first));
        holder.action.setText(header.second);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_order_header_section;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView action;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
