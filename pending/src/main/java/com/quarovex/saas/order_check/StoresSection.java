/*
 * Shows one card per store in an order check list, with brand, store name, metro station,
 * distance, item counts, total and an expandable list of the order's items showing availability
 * and per-item price. bind fills a recycled ViewHolder from an OrderCheckStore, rebuilds the item
 * rows each time and restores the expanded state kept on the store object. Clicks on the store
 * name and on the select button reach onClick through the tag each holder puts on those views.
 * onClick looks up the bound store and pushes it into one of two subjects for outside subscribers.
 */
package com.quarovex.saas.order_check;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.quarovex.saas.ma.R;
import com.quarovex.saas.repository.model.OrderCheckResponseItem;
import com.quarovex.saas.repository.model.OrderCheckStore;
import com.quarovex.saas.ui.adapters.SectionAdapter;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import rx.subjects.PublishSubject;

public class StoresSection extends SectionAdapter<OrderCheckStore, StoresSection.ViewHolder>
        implements View.OnClickListener {

    /**
     * Emits the store whose select button was clicked; as a PublishSubject it delivers only to
     * subscribers present at click time.
     */
    private PublishSubject<OrderCheckStore> selectSubject = PublishSubject.create();
    /**
     * Emits the store whose name (the address view) was clicked.
     */
    private PublishSubject<OrderCheckStore> addressSubject = PublishSubject.create();

    public PublishSubject<OrderCheckStore> getSelectSubject() {
        return selectSubject;
    }

    public PublishSubject<OrderCheckStore> getAddressSubject() {
        return addressSubject;
    }

    /**
     * Shared listener for every holder: the ViewHolder tag identifies the row and the view id
     * picks the subject. Views without a holder tag, or with ids other than address and select,
     * are ignored.
     */
    @Override
    public void onClick(View v) {
        final Object tag = v.getTag();
        if (tag instanceof ViewHolder) {
            int position = getItemPosition((ViewHolder) tag);
            // If the adapter reports no position for the holder, nothing is emitted.
            if (position == RecyclerView.NO_POSITION) return;

            final OrderCheckStore item = getItem(position);
            switch (v.getId()) {
                case R.id.address:
                    addressSubject.onNext(item);
                    break;
                case R.id.select:
                    selectSubject.onNext(item);
                    break;
            }
        }

    }

    /**
     * Keeps the row views and a copy of the store's expanded flag for the toggle listener.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        ConstraintLayout cardView;
        TextView brand;
        TextView address;
        TextView metro;
        TextView distance;
        TextView count;
        TextView price;
        LinearLayout itemLayout;
        TextView toggleView;
        Button select;
        boolean expanded = false;

        /**
         * Fields are bound first because the listener and tag calls below use them; each holder
         * tags itself so onClick can recover it.
         */
        public ViewHolder(View view, View.OnClickListener listener) {
            super(view);
            ButterKnife.bind(this, view);

            select.setOnClickListener(listener);
            select.setTag(this);

            address.setOnClickListener(listener);
            address.setTag(this);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.check_order_heading;
    }

    @Override
    protected ViewHolder createViewHolder(View view) {
        return new ViewHolder(view, this);
    }

    @Override
    protected void bind(ViewHolder holder, OrderCheckStore item, int position, List<Object> payloads) {
        // An empty brand or metro station hides its view (GONE) instead of leaving a blank line.
        final String brand = item.getBrand();
        if (!TextUtils.isEmpty(brand)) {
            holder.brand.setText(brand);
            holder.brand.setVisibility(View.VISIBLE);
        } else {
            holder.brand.setVisibility(View.GONE);
        }

        holder.address.setText(item.getName());
        // ORs the underline flag into the existing paint flags, so the store name is underlined
        // without dropping other flags.
        holder.address.setPaintFlags(holder.address.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        String stationName = item.getMetroStation();
        if (!TextUtils.isEmpty(stationName)) {
            holder.metro.setText(stationName);
            holder.metro.setVisibility(View.VISIBLE);
            // mutate gives this row its own drawable state, so the metro colour filter does not
            // carry over to other uses of the same drawable.
            Drawable left = ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.metro).mutate();
            left.setColorFilter(item.getMetroColor(), PorterDuff.Mode.SRC_ATOP);
            holder.metro.setCompoundDrawablesWithIntrinsicBounds(left, null, null, null);
        } else {
            holder.metro.setVisibility(View.GONE);
        }

        Long radius = item.getDistance();
        // Distance is rounded up to the next 100 m. Up to 900 it is shown in metres, so 850 gives
        // ceil(8.5)*100 = 900 м. Above 900 it is shown in km with one decimal, so 1250 gives
        // ceil(12.5)/10 = 1.3 км and 950 gives 1.0 км.
        if (radius == 0) {
            holder.distance.setVisibility(View.GONE);
        } else {
            holder.distance.setVisibility(View.VISIBLE);
            if (radius > 900L) {
                holder.distance.setText(String.format(Locale.ROOT, "В радиусе %1$.1f км", Math.ceil(((double) radius) / 100) / 10));
            } else {
                holder.distance.setText(String.format(Locale.ROOT, "В радиусе %1$.0f м", Math.ceil(((double) radius) / 100) * 100));
            }
        }

        // Fills the count string with the number of available items and the total number of items
        // in the store.
        holder.count.setText(String.format(holder.count.getContext().getString(R.string.label_count_items), String.valueOf(item.getAvailableItems()), String.valueOf(item.getItems().size())));
        holder.price.setText(item.getAmountText());

        // Clears rows left from the store this holder showed before; otherwise recycled cards
        // would keep adding to the old item rows.
        holder.itemLayout.removeAllViews();
        // Sorts the store's own list in place with available items first, because true compares
        // above false.
        Collections.sort(item.getItems(), (i, t1) -> Boolean.compare(t1.isAvailable(), i.isAvailable()));
        if (item.getItems() != null && item.getItems().size() > 0) {
            for (OrderCheckResponseItem itemCheckout : item.getItems()) {
                ConstraintLayout cl = (ConstraintLayout) LayoutInflater.from(holder.itemLayout.getContext()).inflate(R.layout.check_order_item, holder.itemLayout, false);
                TextView name = cl.findViewById(R.id.drag_name);
                TextView available = cl.findViewById(R.id.drag_available);
                TextView dragCount = cl.findViewById(R.id.drag_count);
                TextView priceText = cl.findViewById(R.id.drag_price);
                name.setText(String.valueOf(itemCheckout.getName()));
                available.setText(itemCheckout.isAvailable() ? "Есть в наличии" : "Нет в наличии");
                available.setTextColor(itemCheckout.isAvailable() ? holder.itemLayout.getResources().getColor(R.color.palette1) : holder.itemLayout.getResources().getColor(R.color.palette4));
                if (itemCheckout.getAmount() != 0 && itemCheckout.getPrice() != 0) {
                    // Quantity is the amount divided by the unit price, rounded, so an amount of
                    // 300 and a price of 150 show "2 шт.". The amount is shown with a comma as the
                    // decimal separator. An item with zero amount or zero price shows dashes
                    // instead, which also avoids dividing by zero.
                    dragCount.setText(String.format("%s шт.", String.valueOf(Math.round(itemCheckout.getAmount() / itemCheckout.getPrice()))));
                    priceText.setText(String.format("%s р.", String.valueOf(itemCheckout.getAmount()).replace(".", ",")));
                } else {
                    dragCount.setText("—");
                    priceText.setText("—");
                }

                holder.itemLayout.addView(cl);
            }
        }

        // Expanded state is read from the store, not from the holder, so a recycled holder shows
        // the state of the store it now represents.
        if (item.isExpanded()) {
            holder.itemLayout.setVisibility(View.VISIBLE);
            holder.expanded = true;
            holder.toggleView.setText(R.string.button_less);
            Drawable left = holder.itemView.getResources().getDrawable(R.drawable.ic_chevron_up);
            holder.toggleView.setCompoundDrawablesWithIntrinsicBounds(null, null, left, null);
            holder.cardView.setBackgroundColor(Color.parseColor("#FFFFFF"));
        } else {
            holder.itemLayout.setVisibility(View.GONE);
            holder.expanded = false;
            holder.toggleView.setText(R.string.button_more);
            Drawable left = holder.itemView.getResources().getDrawable(R.drawable.ic_chevron_down);
            holder.toggleView.setCompoundDrawablesWithIntrinsicBounds(null, null, left, null);
            holder.cardView.setBackgroundColor(Color.parseColor("#F0F0F0"));
        }

        // The listener is replaced on every bind so that it captures this bind's store. It flips
        // holder.expanded and writes the same value back with setExpanded, so a later rebind keeps
        // it.
        holder.toggleView.setOnClickListener(v -> {
            //Toggle the store's item list
            if (holder.expanded) {
                holder.itemLayout.setVisibility(View.GONE);
                holder.expanded = false;
                item.setExpanded(false);
                holder.toggleView.setText(R.string.button_more);
                Drawable left = holder.itemView.getResources().getDrawable(R.drawable.ic_chevron_down);
                holder.toggleView.setCompoundDrawablesWithIntrinsicBounds(null, null, left, null);
                holder.cardView.setBackgroundColor(Color.parseColor("#F0F0F0"));
            } else {
                holder.itemLayout.setVisibility(View.VISIBLE);
                holder.expanded = true;
                item.setExpanded(true);
                holder.toggleView.setText(R.string.button_less);
                Drawable left = holder.itemView.getResources().getDrawable(R.drawable.ic_chevron_up);
                holder.toggleView.setCompoundDrawablesWithIntrinsicBounds(null, null, left, null);
                holder.cardView.setBackgroundColor(Color.parseColor("#FFFFFF"));
            }
        });
    }

}
