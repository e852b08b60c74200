/*
 * Binds Store items into list rows showing brand, address, metro, phone, schedule, payment type
 * and, when a current location is known, the distance to the store. Row taps and map-button taps
 * both arrive at onClick, which finds the item through the holder kept in the view tag and emits
 * it on one of two subjects. setLocation stores the position and requests a rebind with a payload,
 * and bindViewHolder then refreshes only the distance and map-button part.
 */
package com.quarovex.saas.stores;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.location.Location;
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

import com.quarovex.saas.repository.model.Store;
import com.quarovex.saas.ma.R;
import com.quarovex.saas.ui.sections.SectionAdapter;

import java.util.List;

import rx.Observable;
import rx.subjects.PublishSubject;

public class StoresSection extends SectionAdapter<Store, StoresSection.ViewHolder> implements View.OnClickListener {

    /**
     * Null until setLocation is called; while null, every distance view is hidden.
     */
    private Location location;

    private PublishSubject<Store> itemClickSubject = PublishSubject.create();

    private PublishSubject<Store> showOnMapSubject = PublishSubject.create();

    public Observable<Store> getShowOnMapObservable() {
        return showOnMapSubject;
    }

    public Observable<Store> getItemClickObservable() {
        return itemClickSubject;
    }

    @Override
    public void onClick(View v) {
        // Views without a holder tag are ignored; the holder constructor tags both the row and the
        // map button.
        if (v.getTag() instanceof ViewHolder) {
            int position = getItemPosition((ViewHolder) v.getTag());
            // A position of -1 is treated as no item, and nothing is emitted.
            if (position == -1) return;
            Store store = getItem(position);
            // Any tagged view other than the map button counts as a row tap.
            if (v.getId() != R.id.showOnMap) {
                itemClickSubject.onNext(store);
            } else {
                showOnMapSubject.onNext(store);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_store;
    }

    @Override
    protected ViewHolder createViewHolder(View v) {
        return new ViewHolder(v, this);
    }

    @Override
    protected void bindViewHolder(ViewHolder holder, Store item, int position, List<Object> payloads) {
        // Distance and map-button visibility are only updated when the layout has a distance view;
        // without one, showOnMap keeps its current visibility.
        if (holder.distance != null) {
            if (location != null) {
                Location storeLocation = new Location("");
                storeLocation.setLatitude(item.getLatitude());
                storeLocation.setLongitude(item.getLongitude());
                // Coordinates of exactly 0.0, 0.0 count as no coordinates: the distance is hidden
                // here and the map button below.
                if (!(item.getLatitude() == 0.0 && item.getLongitude() == 0.0)) {
                    // distanceTo returns metres. Above 1000 the value is divided by 1000 and the
                    // longer suffix is used: 2499.6 becomes 2.4996 and shows as "2" with it, 850.4
                    // shows as "850" with the short suffix, and exactly 1000 stays in the short
                    // unit.
                    double dst = location.distanceTo(storeLocation);
                    String measureType = "м";
                    if (dst > 1000) {
                        dst /= 1000;
                        measureType = " км";
                    }
                    holder.distance.setVisibility(View.VISIBLE);
                    holder.distance.setText(String.format("%s %s", String.valueOf(Math.round(dst)), measureType));
                } else {
                    holder.distance.setVisibility(View.GONE);
                }
            } else {
                holder.distance.setVisibility(View.GONE);
            }
            if (item.getLatitude() == 0.0 && item.getLongitude() == 0.0) {
                if (holder.showOnMap != null) {
                    holder.showOnMap.setVisibility(View.GONE);
                }
            } else {
                if (holder.showOnMap != null) {
                    holder.showOnMap.setVisibility(View.VISIBLE);
                }
            }
        }
        // a payload means only the distance part needs refreshing
        if (payloads != null && !payloads.isEmpty()) {
            // setLocation passes a payload, so a location change stops here without rebuilding
            // text or links.
            return;
        }
        String brand = item.getBrand();
        if (!TextUtils.isEmpty(brand)) {
            holder.brand.setText(brand);
            holder.brand.setVisibility(View.VISIBLE);
        } else {
            holder.brand.setVisibility(View.GONE);
        }
        // The underline flag is OR-ed in, keeping the other paint flags.
        holder.address.setPaintFlags(holder.address.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        holder.address.setText(item.getAddress());
        String station = item.getMetroStation();

        if (!TextUtils.isEmpty(station)) {
            holder.metro.setText(station);
            holder.metro.setVisibility(View.VISIBLE);

            // mutate gives this row its own drawable state, so tinting with the store's metro
            // colour does not recolour the shared metro icon in other rows.
            Drawable metroIcon = ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.metro).mutate();
            metroIcon.setColorFilter(item.getMetroColor(), PorterDuff.Mode.SRC_ATOP);
            holder.metro.setCompoundDrawablesWithIntrinsicBounds(metroIcon, null, null, null);
        } else {
            holder.metro.setVisibility(View.GONE);
        }
        if (holder.phone != null) {
            String phone = item.getPhone();
            if (!TextUtils.isEmpty(phone)) {
                holder.phone.setVisibility(View.VISIBLE);
                holder.phone.setText(phone);
                // Linkify turns phone-pattern matches into tel: links, using the platform's phone
                // match and transform filters.
                Linkify.addLinks(holder.phone, Patterns.PHONE, "tel:", Linkify.sPhoneNumberMatchFilter, Linkify.sPhoneNumberTransformFilter);
            } else {
                holder.phone.setVisibility(View.GONE);
            }
        }
        if (holder.schedule != null) {
            // A non-null day of week selects the HTML text from getScheduleDays; otherwise the
            // plain schedule is used, and with neither the view is hidden.
            if (item.getDayOfWeek() != null) {
                holder.schedule.setVisibility(View.VISIBLE);
                holder.schedule.setText(Html.fromHtml(item.getScheduleDays()));
            } else if (!TextUtils.isEmpty(item.getSchedule())) {
                holder.schedule.setVisibility(View.VISIBLE);
                holder.schedule.setText(item.getSchedule());
            } else {
                holder.schedule.setVisibility(View.GONE);
            }
        }
        if (holder.payMethod != null) {
            // The payment view is never hidden when present; only its text depends on isCashless.
            holder.payMethod.setText(item.isCashless() ?
                    holder.payMethod.getResources().getString(R.string.pay_method_cashes) :
                    holder.payMethod.getResources().getString(R.string.pay_method_not_cashes));
        }
    }

    public void setLocation(Location location) {
        this.location = location;
        // Rebinds every item with payload 1, so bindViewHolder updates only the distance part and
        // returns early; with zero items nothing is rebound.
        notifyItemRangeChanged(0, getItemCount(), 1);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView brand;

        TextView address;

        TextView metro;

        @Nullable
        TextView phone;

        @Nullable
        TextView schedule;

        @Nullable
        TextView payMethod;

        @Nullable
        ImageView showOnMap;

        @Nullable
        TextView distance;

        /**
         * The row and the optional map button share one listener, and each carries this holder as
         * its tag so onClick can find the position.
         */
        public ViewHolder(View itemView, View.OnClickListener listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(listener);
            itemView.setTag(this);
            if (showOnMap != null) {
                showOnMap.setOnClickListener(listener);
                showOnMap.setTag(this);
            }
        }
    }
}
