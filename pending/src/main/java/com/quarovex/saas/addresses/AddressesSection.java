/*
 * A list section of Address rows that shows each address's name and turns row taps into a stream
 * of the tapped Address. Each ViewHolder tags its row view with itself and uses the section as its
 * click listener. That lets onClick find the holder, map it to a position and emit the item there.
 */
package com.quarovex.saas.addresses;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.quarovex.saas.ma.R;
import com.quarovex.saas.repository.model.Address;
import com.quarovex.saas.ui.adapters.SectionAdapter;

import java.util.List;

import rx.subjects.PublishSubject;

public class AddressesSection extends SectionAdapter<Address, AddressesSection.ViewHolder> implements View.OnClickListener {

    /**
     * A PublishSubject emits only to subscribers present at the moment of the tap, and earlier
     * taps are not replayed.
     */
    private PublishSubject<Address> addressClicks = PublishSubject.create();

    PublishSubject<Address> getAddressClicks() {
        return addressClicks;
    }


    @Override
    public void onClick(final View v) {
        // Views whose tag is not a ViewHolder are ignored.
        if (v.getTag() instanceof ViewHolder) {
            final int position = getPosition((ViewHolder) v.getTag());
            // A position of -1 is treated as "no valid position", so no address is emitted.
            if (position == -1) return;

            final Address address = getItem(position);
            addressClicks.onNext(address);
        }
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_my_address;
    }

    @Override
    protected void bindItem(ViewHolder holder, Address item, int position, List<Object> payloads) {
        holder.name.setText(item.getName());
    }

    @Override
    protected ViewHolder createViewHolder(View rootView) {
        return new ViewHolder(rootView, this);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView name;

        public ViewHolder(@NonNull View itemView, View.OnClickListener listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The tag is what onClick reads back to find this holder.
            itemView.setTag(this);
            itemView.setOnClickListener(listener);
        }
    }
}
