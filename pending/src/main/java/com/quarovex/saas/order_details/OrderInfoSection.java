/*
 * Fills one Order into an order-information row of a RecyclerView section, showing store details,
 * order status, delivery date and reservation end. The store rows come from the optional Store
 * passed to setStore, which calls notifyChanged(1). While no Store is set, brand, address and
 * phone come from the Order itself and the store-only rows are hidden. ViewHolder makes this
 * section the click listener of its map button and tags the button with itself, so onClick can
 * emit the current store on the stream from getStoreClicks. setShowStatus decides whether the
 * status rows appear at the next bind without payloads.
 */
package com.quarovex.saas.order_details;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.util.Patterns;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.quarovex.saas.ma.R;
import com.quarovex.saas.repository.model.Order;
import com.quarovex.saas.repository.model.OrderStatus;
import com.quarovex.saas.repository.model.Store;
import com.quarovex.saas.util.DateFormatter;
import com.quarovex.saas.ui.adapters.SectionAdapter2;

import java.util.Date;
import java.util.List;

import rx.Observable;
import rx.subjects.PublishSubject;

public class OrderInfoSection extends SectionAdapter2<Order, OrderInfoSection.ViewHolder>
        implements View.OnClickListener {

    /**
     * Null until setStore supplies one; whether it is set picks which branch of onBindViewHolder
     * fills the store rows.
     */
    @Nullable
    private Store store;

    /**
     * A PublishSubject delivers only to current subscribers, so a click emitted while nobody
     * subscribes is dropped.
     */
    private final PublishSubject<Store> storeClickSubject = PublishSubject.create();

    /**
     * Read only on a bind without payloads, and the setter triggers no rebind, so a change shows
     * at the next full bind.
     */
    private boolean showStatus = true;

    public void setShowStatus(boolean showStatus) {
        this.showStatus = showStatus;
    }

    /**
     * Typed as Observable, so callers see only the subscribing side of the subject.
     */
    public Observable<Store> getStoreClicks() {
        return storeClickSubject;
    }

    @Override
    public void onClick(View v) {
        // Only views tagged with a ViewHolder get past this check, and ViewHolder tags only
        // showOnMap.
        if (v.getTag() instanceof ViewHolder) {
            if (v.getId() == R.id.showOnMap) {
                // Emits the store field as it is at click time; the tagged holder itself is not
                // read.
                storeClickSubject.onNext(store);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_order_info_section;
    }

    public void setStore(@Nullable Store store) {
        this.store = store;
        notifyChanged(1);
    }

    @Override
    protected ViewHolder onCreateViewHolder(View view) {
        return new ViewHolder(view, this);
    }


    @Override
    protected void onBindViewHolder(ViewHolder holder, Order data, @Nullable List<Object> payloads) {

        // No branch below shows distance, so it stays hidden on every bind.
        holder.distance.setVisibility(View.GONE);

        if (store != null) {

            String brand = store.getBrand();
            if (!TextUtils.isEmpty(brand)) {
                holder.brand.setText(brand);
                holder.brand.setVisibility(View.VISIBLE);
            } else {
                holder.brand.setVisibility(View.GONE);
            }

            // ORs the underline flag into the existing paint flags so the other flags stay set.
            // Nothing clears the flag again for later binds of this holder.
            holder.address.setPaintFlags(holder.address.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            holder.address.setText(store.getAddress());

            String metro = store.getMetroStation();
            if (!TextUtils.isEmpty(metro)) {
                holder.metro.setText(metro);
                holder.metro.setVisibility(View.VISIBLE);

                // mutate gives this icon its own state, so the colour filter below does not tint
                // other users of the same drawable.
                Drawable icon = ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.metro).mutate();
                // SRC_ATOP paints the metro colour only over the icon's opaque pixels, which keeps
                // its shape.
                icon.setColorFilter(store.getMetroColor(), PorterDuff.Mode.SRC_ATOP);
                holder.metro.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
            } else {
                holder.metro.setVisibility(View.GONE);
            }

            // When holder.phone is null the phone row is skipped entirely.
            if (holder.phone != null) {
                String phone = store.getPhone();
                if (!TextUtils.isEmpty(phone)) {
                    holder.phone.setVisibility(View.VISIBLE);
                    holder.phone.setText(phone);
                    // Turns text matching Patterns.PHONE into tel: links. The platform match
                    // filter accepts only matches with enough digits, and the transform filter
                    // strips formatting from the link target.
                    Linkify.addLinks(holder.phone, Patterns.PHONE, "tel:", Linkify.sPhoneNumberMatchFilter, Linkify.sPhoneNumberTransformFilter);
                } else {
                    holder.phone.setVisibility(View.GONE);
                }
            }

            if (holder.schedule != null) {
                // A non-null day of week selects the HTML text from getScheduleDays. Otherwise the
                // plain schedule text is used, and with neither the row is hidden.
                if (store.getDayOfWeek() != null) {
                    holder.schedule.setVisibility(View.VISIBLE);
                    holder.schedule.setText(Html.fromHtml(store.getScheduleDays()));
                } else if (!TextUtils.isEmpty(store.getSchedule())) {
                    holder.schedule.setVisibility(View.VISIBLE);
                    holder.schedule.setText(store.getSchedule());
                } else {
                    holder.schedule.setVisibility(View.GONE);
                }
            }

            holder.payMethod.setText(store.isCashless() ? holder.payMethod.getResources().getString(R.string.pay_method_cashes) : holder.payMethod.getResources().getString(R.string.pay_method_not_cashes));
            holder.payMethod.setVisibility(View.VISIBLE);

            // The map button shows only when both coordinates are non-zero; a latitude or
            // longitude of exactly 0 hides it.
            holder.showOnMap.setVisibility(store.getLatitude() != 0 && store.getLongitude() != 0 ? View.VISIBLE : View.GONE);
        } else {

            // Without a Store, only brand, address and phone can be filled, from the Order's own
            // store fields.
            String brand = data.getStoreBrand();
            if (!TextUtils.isEmpty(brand)) {
                holder.brand.setText(brand);
                holder.brand.setVisibility(View.VISIBLE);
            } else {
                holder.brand.setVisibility(View.GONE);
            }

            holder.address.setText(data.getStoreAddress());

            String phone = data.getStorePhone();
            if (!TextUtils.isEmpty(phone)) {
                holder.phone.setVisibility(View.VISIBLE);
                holder.phone.setText(phone);
                Linkify.addLinks(holder.phone, Patterns.PHONE, "tel:", Linkify.sPhoneNumberMatchFilter, Linkify.sPhoneNumberTransformFilter);
            } else {
                holder.phone.setVisibility(View.GONE);
            }

            holder.payMethod.setVisibility(View.GONE);
            holder.metro.setVisibility(View.GONE);
            holder.schedule.setVisibility(View.GONE);
            holder.showOnMap.setVisibility(View.GONE);
        }

        // A bind with payloads refreshes only the store rows above and leaves status, delivery
        // date and reservation as they were.
        if (payloads != null && !payloads.isEmpty()) return;

        OrderStatus orderStatus = data.getOrderStatus();
        if (showStatus) {
            holder.status.setVisibility(View.VISIBLE);
            holder.statusLabel.setVisibility(View.VISIBLE);
            if(orderStatus != null){
                holder.status.setText(orderStatus.getName());
            }
        } else {
            holder.status.setVisibility(View.GONE);
            holder.statusLabel.setVisibility(View.GONE);
        }

        // The arrival date is taken as seconds and scaled to milliseconds for Date. For example,
        // 1,700,000,000 becomes 1,700,000,000,000. The long literal keeps the multiplication in
        // long arithmetic.
        holder.orderDeliveryDate.setText(DateFormatter.format(new Date(data.getArrivalDate() * 1000L)));
        if (TextUtils.isEmpty(data.getReservationFinish())) {
            holder.orderReservationFinish.setVisibility(View.GONE);
        } else {
            holder.orderReservationFinish.setVisibility(View.VISIBLE);
            holder.orderReservationFinish.setText(data.getReservationFinish());
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView statusLabel;

        TextView status;

        TextView brand;

        TextView address;

        TextView metro;

        TextView phone;

        TextView schedule;

        TextView payMethod;

        ImageView showOnMap;

        TextView distance;

        TextView orderDeliveryDate;

        TextView orderReservationFinish;

        public ViewHolder(View view, View.OnClickListener onClickListener) {
            super(view);

            // ButterKnife.bind runs the generated binding, which assigns the view fields above
            // before the constructor uses them.
            ButterKnife.bind(this, view);

            // The self tag is what lets onClick recognise a click as coming from a holder's map
            // button.
            if (showOnMap != null) {
                showOnMap.setOnClickListener(onClickListener);
                showOnMap.setTag(this);
            }
        }
    }
}
