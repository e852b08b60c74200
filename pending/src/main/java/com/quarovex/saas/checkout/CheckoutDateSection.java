/*
 * Checkout list section that shows one date: bindViewHolder formats the Long content as a
 * localized date with year in the row's TextView.
 */
package com.quarovex.saas.checkout;

import android.text.format.DateUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.quarovex.saas.ma.R;
import com.quarovex.saas.ui.adapters.SectionAdapter2;

import java.util.List;

public class CheckoutDateSection extends SectionAdapter2<Long, CheckoutDateSection.ViewHolder> {
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView date;

        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    @Override
    protected ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_checkout_date;
    }

    @Override
    protected void bindViewHolder(ViewHolder holder, Long content, List<Object> payloads){
        // content is epoch milliseconds and is unboxed, so it must not be null; only the date and
        // year are shown, not the time of day.
        holder.date.setText(DateUtils.formatDateTime(holder.date.getContext(), content,
                DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR));
    }
}
