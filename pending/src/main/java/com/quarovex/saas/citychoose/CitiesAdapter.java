/*
 * Shows regions as expandable groups with their cities as child rows, and reports tapped cities
 * through an Rx stream. The recycler library calls the create methods to inflate item_region and
 * item_city rows, then the bind methods to fill them. Each bound city row pushes its City into one
 * shared PublishSubject when tapped, and cityClicks exposes that subject to the screen. Region
 * headers recolour themselves whenever the library expands or collapses them.
 */
package com.quarovex.saas.citychoose;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.thoughtbot.expandablerecyclerview.ExpandableRecyclerViewAdapter;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder;
import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder;

import butterknife.ButterKnife;

import com.quarovex.saas.ma.R;
import com.quarovex.saas.repository.model.City;
import com.quarovex.saas.repository.model.Region;
import com.quarovex.saas.ui.StrokeView;

import java.util.List;

import rx.Observable;
import rx.subjects.PublishSubject;

public class CitiesAdapter extends ExpandableRecyclerViewAdapter<CitiesAdapter.RegionViewHolder, CitiesAdapter.CityViewHolder> {
    /**
     * A PublishSubject hands each click only to the subscribers present at that moment, so taps
     * made before anyone subscribes to cityClicks are lost.
     */
    private PublishSubject<City> citySubject = PublishSubject.create();

    public CitiesAdapter(List<Region> regions) {
        super(regions);
    }

    Observable<City> cityClicks() {
        return citySubject;
    }

    /**
     * Opens every collapsed group so all cities show at once. Open groups are skipped because
     * toggleGroup would close them again.
     */
    public void expandCollapsedRegions() {
        for (int i = 0; i < getItemCount(); i++) {
            if (!isGroupExpanded(i)) {
                toggleGroup(i);
            }
        }
    }

    @Override
    public RegionViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_region, parent, false);
        return new RegionViewHolder(view);
    }

    @Override
    public CitiesAdapter.CityViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_city, parent, false);
        return new CitiesAdapter.CityViewHolder(view);
    }

    @Override
    public void onBindChildViewHolder(CitiesAdapter.CityViewHolder holder, int section, ExpandableGroup sectionItem, int relativePosition) {
        // relativePosition indexes the region's own item list, and the cast expects every item of
        // a Region to be a City.
        City city = (City) sectionItem.getItems().get(relativePosition);
        holder.name.setText(city.getName());
        // The listener captures this row's City, and rebinding a recycled row replaces it, so a
        // tap reports the city that is shown.
        holder.itemView.setOnClickListener(v -> citySubject.onNext(city));
    }

    @Override
    public void onBindGroupViewHolder(RegionViewHolder holder, int section, ExpandableGroup sectionItem) {
        holder.name.setText(sectionItem.getTitle());
        // Reapplies the colours for the holder's current selected flag, because a reused holder
        // may still show the state of the header it displayed before.
        holder.updateColors();
    }

    protected static final class CityViewHolder extends ChildViewHolder {
        protected TextView name;

        CityViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    protected static final class RegionViewHolder extends GroupViewHolder {
        protected TextView name;
        protected ImageView arrow;
        protected StrokeView strokeView;
        protected View divider;
        private boolean selected = false;

        RegionViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public void collapse() {
            selected = false;
            updateColors();
        }

        @Override
        public void expand() {
            selected = true;
            updateColors();
        }

        /**
         * Expanded headers use palette1 for the text and stroke, palette3 for the divider and an
         * arrow turned 180 degrees. Collapsed headers use palette6 for all three and an unrotated
         * arrow.
         */
        public void updateColors() {
            name.setTextColor(selected ? name.getResources().getColor(R.color.palette1) :
                    name.getResources().getColor(R.color.palette6));
            strokeView.setColor(selected ? strokeView.getResources().getColor(R.color.palette1) :
                    strokeView.getResources().getColor(R.color.palette6));
            divider.setBackgroundColor(selected ? divider.getResources().getColor(R.color.palette3) :
                    divider.getResources().getColor(R.color.palette6));
            arrow.setRotation(selected ? 180f : 0f);
        }
    }
}
