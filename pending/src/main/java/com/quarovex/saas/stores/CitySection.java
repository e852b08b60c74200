/*
 * Shows a City as an underlined, tappable name and reports taps through a PublishSubject. Each
 * holder registers this section as the name's click listener, so onClick emits a bare event that
 * carries no city, and subscribers learn only that a tap happened.
 */
package com.quarovex.saas.stores;

import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.quarovex.saas.repository.model.City;
import com.quarovex.saas.ma.R;
import com.quarovex.saas.ui.ItemInsets;
import com.quarovex.saas.ui.sections.SectionAdapter2;

import java.util.List;

import rx.subjects.PublishSubject;

public class CitySection extends SectionAdapter2<City, CitySection.ViewHolder> implements View.OnClickListener {

    /**
     * Emits null items, and only subscribers present at the moment of the tap receive them.
     */
    private PublishSubject<Void> clickSubject = PublishSubject.create();

    public PublishSubject<Void> getClickSubject() {
        return clickSubject;
    }

    @Override
    public void onClick(View v) {
        // Every tap on any bound name emits the same null event, whichever city was tapped.
        clickSubject.onNext(null);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_stores_city;
    }

    @Override
    protected ViewHolder createViewHolder(View v) {
        return new ViewHolder(v, this);
    }

    @Override
    protected void bindViewHolder(ViewHolder holder, City item, List<Object> payloads) {
        holder.name.setText(item.getName());
        // OR-ing keeps the existing paint flags and adds underline, so repeated binds leave it
        // unchanged.
        holder.name.setPaintFlags(holder.name.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements ItemInsets.ClickableHolder {

        TextView name;

        public ViewHolder(View itemView, View.OnClickListener clickListener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            name.setTag(this);
            name.setOnClickListener(clickListener);
        }
    }
}
