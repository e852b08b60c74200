/*
 * Renders a single tile of three tappable text views in a sectioned list and turns taps on them
 * into events on three separate streams. The holder tags each view with itself and sends clicks
 * back to the section. The section checks that the holder still has a position, then picks the
 * stream by the tapped view's id. Subscribers reach the three subjects through the getters.
 * Nothing is bound per item, so the tile's content comes from the layout alone.
 */
package com.quarovex.saas.home;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.quarovex.saas.ma.R;
import com.quarovex.saas.ui.ItemInsets.ClickableHolder;
import com.quarovex.saas.ui.adapters.AdapterSection;

import java.util.List;

import rx.subjects.PublishSubject;

public class ButtonSection extends AdapterSection<ButtonSection.ViewHolder> implements View.OnClickListener {

    /**
     * Each subject emits null as a bare signal. A PublishSubject delivers only to observers
     * already subscribed when it emits, so taps made before subscription are lost.
     */
    private PublishSubject<Void> cyriLiaSubject = PublishSubject.create();
    private PublishSubject<Void> topSubject = PublishSubject.create();
    private PublishSubject<Void> ordersSubject = PublishSubject.create();

    public PublishSubject<Void> getCyriLiaClicks() {
        return cyriLiaSubject;
    }
    public PublishSubject<Void> getOrdersClicks() {
        return ordersSubject;
    }
    public PublishSubject<Void> getTopClicks() {
        return topSubject;
    }

    @Override
    protected ViewHolder createViewHolder(View view) {
        // Passing this makes the section the click listener for every view the holder wires up.
        return new ViewHolder(view, this);
    }

    @Override
    protected void bindViewHolder(ViewHolder holder, int spanSize, List<Object> payloads) {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_button_tile;
    }

    @Override
    public int getSpanSize() {
        return 1;
    }

    @Override
    public void onClick(View v) {
        // Views without a holder tag are ignored. A holder reported at NO_POSITION drops the tap
        // rather than emitting.
        if (v.getTag() instanceof ViewHolder) {
            ViewHolder holder = (ViewHolder) v.getTag();
            int position = getItemPosition(holder);
            if (position == RecyclerView.NO_POSITION) {
                return;
            }

            // An id that matches no case emits nothing.
            switch (v.getId()) {
                case R.id.how_to_order:
                    cyriLiaSubject.onNext(null);
                    break;
                case R.id.orders:
                    ordersSubject.onNext(null);
                    break;
                case R.id.top:
                    topSubject.onNext(null);
                    break;
            }
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements ClickableHolder {

        TextView cyriLia;

        TextView top;

        TextView orders;

        public ViewHolder(View itemView, View.OnClickListener clickListener) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // The tag is what lets onClick find the holder and accept the tap.
            cyriLia.setTag(this);
            cyriLia.setOnClickListener(clickListener);
            top.setTag(this);
            top.setOnClickListener(clickListener);
            orders.setTag(this);
            orders.setOnClickListener(clickListener);

        }
    }
}
