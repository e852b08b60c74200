/*
 * Shows addresses as single-choice checkbox rows. Each holder tags its checkbox with itself and
 * shares this section as the click listener. onClick finds the holder from the tag, marks the
 * clicked item selected, and then emits it. The map entry, with id Long.MAX_VALUE, emits on
 * mapClicks, and every other row emits on addressClicks. bindItem gives the map entry an
 * underline, an icon and the palette1 colour.
 */
package com.quarovex.saas.search_nearby;

import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.quarovex.saas.ma.R;
import com.quarovex.saas.repository.model.Address;
import com.quarovex.saas.ui.adapters.SingleChoiceSection;

import java.util.List;

import rx.subjects.PublishSubject;

public class SearchNearbySection extends SingleChoiceSection<Address, SearchNearbySection.ViewHolder> implements View.OnClickListener {
    private PublishSubject<Address> addressClicks = PublishSubject.create();
    /**
     * Emits null, because the map entry carries nothing its subscriber needs.
     */
    private PublishSubject<Void> mapClicks = PublishSubject.create();

    public SearchNearbySection() {
        super(ChoiceMode.SINGLE_CHOICE);
    }

    PublishSubject<Address> getAddressClicks() {
        return addressClicks;
    }

    PublishSubject<Void> getMapClicks() {
        return mapClicks;
    }

    @Override
    protected void bindSelection(ViewHolder viewHolder, boolean isSelected) {
        viewHolder.nearbyAddress.setChecked(isSelected);
    }

    @Override
    protected void bindItem(ViewHolder viewHolder, Address item, int position, boolean isSelected, List<Object> payloads) {
        viewHolder.nearbyAddress.setChecked(isSelected);
        String s = item.getName();
        SpannableString spanString = new SpannableString(s);
        // The underline spans the whole name, and only on the map entry.
        if (item.getId() == Long.MAX_VALUE) spanString.setSpan(new UnderlineSpan(), 0, s.length(), 0);
        viewHolder.nearbyAddress.setText(spanString);
        // Other rows pass null so that a recycled holder that last showed the map entry loses its
        // icon.
        viewHolder.nearbyAddress.setCompoundDrawablesWithIntrinsicBounds(item.getId() == Long.MAX_VALUE?viewHolder.nearbyAddress.getResources().getDrawable(R.drawable.icon_address):null, null, null, null);
        viewHolder.nearbyAddress.setTextColor(item.getId() == Long.MAX_VALUE?viewHolder.nearbyAddress.getResources().getColor(R.color.palette1):viewHolder.nearbyAddress.getResources().getColor(R.color.palette5));
    }

    @Override
    protected ViewHolder createViewHolder(View view) {
        return new ViewHolder(view, this);
    }

    @Override
    public void onClick(View view) {
        if (view.getTag() instanceof ViewHolder) {
            ViewHolder vh = (ViewHolder) view.getTag();
            // A -1 position means no item maps to this holder, so the click is dropped.
            int position = getPosition(vh);
            if (position == -1 ) {
                return;
            }
            Address item = getItem(position);
            // Selection is updated before emitting, so the tapped row shows as checked even when
            // the activity then finishes.
            setSelected(item, true);
            if (item.getId() == Long.MAX_VALUE) mapClicks.onNext(null);
            else addressClicks.onNext(item);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_nearby_address;
    }

    public void selectAddress(long addressId, boolean selected) {
        // This is a linear scan that stops at the first match. With duplicate ids only the first
        // is changed, and an unknown id changes nothing.
        for (Address address : getItems()) {
            if (address.getId() == addressId) {
                setSelected(address, selected);
                return;
            }
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        CheckBox nearbyAddress;

        public ViewHolder(@NonNull View itemView, View.OnClickListener clickListener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The tag lets the shared listener get back from the clicked view to its holder.
            // onClick ignores views that have no holder tag.
            this.nearbyAddress.setTag(this);
            this.nearbyAddress.setOnClickListener(clickListener);
        }
    }
}
