/*
 * Shows the single store chosen for checkout, or a select-store prompt when none is set, and
 * reports taps on the row back to CheckoutFragment. Taps reach onClick through listeners attached
 * in the ViewHolder constructor and are passed on through two PublishSubjects that the fragment
 * subscribes to. setLocation stores the device location and triggers a rebind, which recomputes
 * the distance label from that location.
 */
package com.quarovex.saas.checkout;

import android.content.res.ColorStateList;
import android.location.Location;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.quarovex.saas.ma.R;
import com.quarovex.saas.repository.model.OrderCheckStore;
import com.quarovex.saas.ui.ItemInsets.ClickableHolder;
import com.quarovex.saas.ui.adapters.SectionAdapter2;

import java.util.List;

import rx.Observable;
import rx.subjects.PublishSubject;

public class CheckoutStoreSection extends SectionAdapter2<OrderCheckStore, CheckoutStoreSection.ViewHolder>
        implements View.OnClickListener {

    /**
     * Last device location passed to setLocation; while it is null the distance label stays
     * hidden.
     */
    private Location location;

    /**
     * Emits null on each select-store tap, because subscribers only need the event itself.
     */
    private PublishSubject<Void> selectStoreClicks = PublishSubject.create();
    /**
     * Emits the store that is bound at the time of each phone tap.
     */
    private PublishSubject<OrderCheckStore> storePhoneClicks = PublishSubject.create();

    public Observable<OrderCheckStore> getStorePhoneClicks() {
        return storePhoneClicks;
    }

    public PublishSubject<Void> getSelectStoreClicks() {
        return selectStoreClicks;
    }

    @Override
    public void onClick(View view) {
        // The ViewHolder constructor sets the tags, so views without a ViewHolder tag are ignored;
        // the view id then decides which subject emits.
        Object tag = view.getTag();
        if (tag instanceof CheckoutStoreSection.ViewHolder) {
            OrderCheckStore item = getItem();
            switch (view.getId()) {
                case R.id.select_store:
                    selectStoreClicks.onNext(null);
                    break;
                case R.id.store_phone:
                    storePhoneClicks.onNext(item);
                    break;
            }
        }
    }

    public void setLocation(Location location) {
        this.location = location;
        // Rebinds the row so that the distance label reflects the new location.
        notifyChanged();
    }

    @Override
    protected ViewHolder createViewHolder(View itemView) {
        return new ViewHolder(itemView, this);
    }

    @Override
    protected void bindViewHolder(ViewHolder holder, OrderCheckStore data, List<Object> payloads) {

        if (data != null) {

            if (holder.distance != null) {
                if (location != null) {
                    Location storeLocation = new Location("");
                    storeLocation.setLatitude(data.getLat());
                    storeLocation.setLongitude(data.getLon());
                    // Coordinates of exactly 0,0 are treated as unknown and hide the label while
                    // keeping its space.
                    if (data.getLat() == 0 && data.getLon() == 0) {
                        holder.distance.setVisibility(View.INVISIBLE);
                    } else {
                        // distanceTo returns metres. Above 1000 the value is divided by 1000,
                        // shown with the kilometre suffix and rounded. 850 m shows 850, 1000 m
                        // stays in metres, and 2500 m becomes 2.5, which rounds to 3.
                        double distance = location.distanceTo(storeLocation);
                        String unit = "м";
                        if (distance > 1000) {
                            distance = distance / 1000;
                            unit = " км";
                        }
                        holder.distance.setVisibility(View.VISIBLE);
                        holder.distance.setText(String.format("%s %s", String.valueOf(Math.round(distance)), unit));
                    }
                } else {
                    holder.distance.setVisibility(View.INVISIBLE);
                }
            }

            // When payloads are present, only the distance part above is refreshed and the rest of
            // the row keeps its previous content.
            if (payloads != null && !payloads.isEmpty()) return;

            // Name and brand are wrapped in bold markup and parsed with Html.fromHtml, so any
            // markup inside them is interpreted as well.
            holder.address.setText(Html.fromHtml("<b>" + data.getName() + "</b>"));
            holder.address.setVisibility(View.VISIBLE);
            holder.brand.setText(Html.fromHtml("<b>" + data.getBrand() + "</b>"));
            // Restores the brand's original colours captured in the ViewHolder constructor,
            // undoing the header_more colour set for the empty state.
            holder.brand.setTextColor(holder.brandColors);
            holder.bottomDecorator.setVisibility(View.VISIBLE);

            // A phone made only of spaces counts as absent and hides the field; otherwise an
            // underline span is applied to the whole phone text.
            if (data.getPhone() != null && !data.getPhone().replace(" ", "").equals("")) {
                SpannableString content = new SpannableString(data.getPhone());
                content.setSpan(new UnderlineSpan(), 0, data.getPhone().length(), 0);
                holder.storePhone.setText(content);
                holder.storePhone.setVisibility(View.VISIBLE);
            } else {
                holder.storePhone.setVisibility(View.GONE);
            }

            if (holder.workHours != null) {
                // An empty or null schedule hides the work-hours line.
                if (!TextUtils.isEmpty(data.getSchedule())) {
                    holder.workHours.setText(data.getSchedule());
                    holder.workHours.setVisibility(View.VISIBLE);
                } else {
                    holder.workHours.setVisibility(View.GONE);
                }
            }
            // isCashless chooses between the two payment-method labels.
            String payMethod = data.isCashless() ? "Расчёт по картам | Наличный расчёт" : "Наличный расчёт";
            holder.payMethod.setText(payMethod);
            holder.payMethod.setVisibility(View.VISIBLE);
        } else {
            // When no store is selected, the brand line becomes the select-store prompt in the
            // header_more colour and every other view is hidden.
            holder.brand.setText(R.string.label_select_store);
            holder.brand.setTextColor(ContextCompat.getColor(holder.address.getContext(), R.color.header_more));
            holder.address.setVisibility(View.GONE);
            holder.storePhone.setVisibility(View.GONE);
            holder.workHours.setVisibility(View.GONE);
            holder.payMethod.setVisibility(View.GONE);
            holder.distance.setVisibility(View.GONE);
            holder.selectStore.setVisibility(View.GONE);
            holder.bottomDecorator.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_checkout_store;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements ClickableHolder {
        View bottomDecorator;

        TextView brand;

        TextView address;

        TextView selectStore;

        TextView storePhone;

        TextView workHours;

        TextView payMethod;

        TextView distance;

        /**
         * Brand text colours read right after binding, before any bind has changed them.
         */
        ColorStateList brandColors;

        public ViewHolder(View itemView, View.OnClickListener clickListener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            brandColors = brand.getTextColors();
            // The tag marks these views for onClick, which ignores views without a ViewHolder tag;
            // the section itself is the shared listener.
            selectStore.setTag(this);
            selectStore.setOnClickListener(clickListener);
            storePhone.setTag(this);
            storePhone.setOnClickListener(clickListener);
        }
    }
}
