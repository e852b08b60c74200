/*
 * Shows each City item as a row with its name. The whole row is clickable, and this section is the
 * shared listener. A click goes from the view's tag to its holder, then through getSectionPosition
 * to the item, and the City is pushed into cityClicks.
 */
package com.quarovex.saas.citychoose;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quarovex.saas.ma.R;
import com.quarovex.saas.repository.model.City;
import com.quarovex.saas.ui.sectionedadapter.SectionItem;
import com.quarovex.saas.ui.sectionedadapter.ItemSection;

import java.util.List;

import rx.subjects.PublishSubject;

public class CitiesSection extends ItemSection implements View.OnClickListener {

    private PublishSubject<City> cityClicks = PublishSubject.create();

    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder holder, SectionItem item,
                                    int adapterPosition, List payloads) {
        // Items must be City instances, or this cast throws.
        bindItem((ViewHolder) holder, (City) item, adapterPosition, payloads);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(View view) {
        return newViewHolder(view);
    }

    protected ViewHolder newViewHolder(View view) {
        return new ViewHolder(view, this);
    }

    protected void bindItem(ViewHolder holder, City city, int adapterPosition, List<Object> payloads) {
        holder.cityName.setText(city.getName());
    }

    @Override
    public void onClick(View v) {

        // Views whose tag is not one of this section's holders are ignored. This also covers a
        // null tag, because instanceof is false for null.
        if (!(v.getTag() instanceof CitiesSection.ViewHolder))
            return;

        CitiesSection.ViewHolder holder = (CitiesSection.ViewHolder) v.getTag();
        int pos = getSectionPosition(holder);
        // A position of -1 means the holder has no place in this section, so the click is dropped
        // instead of reading an item.
        if (pos == -1)
            return;

        City city = (City) getItem(pos);
        cityClicks.onNext(city);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_city;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.cityName)
        TextView cityName;

        public ViewHolder(View itemView, View.OnClickListener listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(listener);
            // The tag is what lets onClick get back from the clicked view to its holder.
            itemView.setTag(this);
        }

    }

}
