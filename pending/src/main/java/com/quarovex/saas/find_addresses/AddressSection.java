/*
 * Shows addresses as list rows and publishes the address the user taps. Each ViewHolder binds its
 * views, stores itself as its row's tag and takes the section as its click listener. onClick reads
 * that tag back, maps the holder to a position and emits the item at that position on the subject
 * from getClickSubject.
 */
package com.quarovex.saas.find_addresses;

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

public class AddressSection extends SectionAdapter<Address, AddressSection.ViewHolder> implements View.OnClickListener {

    /**
     * Only clicks made after a subscriber attaches reach it, because a PublishSubject does not
     * replay earlier emissions.
     */
    private PublishSubject<Address> clickSubject = PublishSubject.create();

    @Override
    public int getLayoutRes() {
        return R.layout.item_address;
    }

    PublishSubject<Address> getClickSubject() {
        return clickSubject;
    }

    @Override
    public void onClick(View v) {
        if (v.getTag() instanceof ViewHolder) {
            int position = getPosition((ViewHolder) v.getTag());
            // A holder that is no longer mapped to a position gives -1, and the click is dropped
            // instead of reading a wrong item.
            if (position == -1) return;
            Address item = getItem(position);
            clickSubject.onNext(item);
        }
    }

    @Override
    protected void bindItem(ViewHolder holder, Address item, int position, List<Object> payloads) {
        holder.address.setText(String.format("%s", item.getName()));
        holder.city.setText(item.getCity());
        holder.distance.setText(item.getDistanceString());
    }

    @Override
    protected ViewHolder createViewHolder(View view) {
        return new ViewHolder(view, this);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView address;
        TextView city;
        TextView distance;

        public ViewHolder(@NonNull View itemView, View.OnClickListener clickListener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // onClick depends on this tag to find the holder for the clicked row.
            itemView.setTag(this);
            itemView.setOnClickListener(clickListener);
        }

    }

}
