/*
 * Supplies a sectioned list with rows for Set items, inflated from item_set, and turns taps on
 * those rows into Set events. Each ViewHolder registers the section as its click listener and tags
 * its row view with itself. onClick reads that tag back, asks the section for the holder's
 * position and item, and emits the item on selectionSubject. bindItem puts the item's name in the
 * row and passes its image URL to Glide for the image view.
 */
package com.quarovex.saas.advices.advices_fragments;

import android.content.res.Resources;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.f.h;
import com.quarovex.saas.ma.R;
import com.quarovex.saas.repository.model.Set;
import com.quarovex.saas.ui.SpacingItemDecoration;
import com.quarovex.saas.ui.sectionedadapter.ItemSection;
import com.quarovex.saas.ui.sectionedadapter.SectionItem;

import java.util.List;

import rx.subjects.PublishSubject;

public class SetSection extends ItemSection implements View.OnClickListener  {
    /**
     * A PublishSubject delivers only the taps that happen after a subscriber attaches, so earlier
     * taps are lost.
     */
    private PublishSubject<Set> selectionSubject = PublishSubject.create();

    @Override
    protected void bind(RecyclerView.ViewHolder holder, SectionItem item, int position, List payloads) {
        // The casts assume that every holder came from createViewHolder and every item in this
        // section is a Set; anything else throws ClassCastException.
        bindItem((ViewHolder) holder, (Set) item, position, payloads);
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(View view) {
        return newViewHolder(view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_set;
    }

    public PublishSubject<Set> getSelectionSubject() {
        return selectionSubject;
    }

    protected ViewHolder newViewHolder(View view) {
        return new ViewHolder(view, this);
    }

    protected void bindItem(ViewHolder holder, Set item, int position, List<Object> payloads) {
        // IMAGE
        String imageUrl = item.getImageUrl();
        h options = new h().i();
        com.bumptech.glide.e_2.b(holder.image.getContext()).a(imageUrl).a(options).a(holder.image);
        holder.name.setText(item.getName());
    }

    @Override
    public void onClick(View view) {
        if (view.getTag() instanceof ViewHolder) {
            int position = getPosition((ViewHolder) view.getTag());
            // A position of -1 is treated as no match, so no event is emitted.
            if(position == -1) return;
            Set set = (Set)getItem(position);
            selectionSubject.onNext(set);
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements SpacingItemDecoration.InsetProvider {
        @BindView(R.id.name)
        TextView name;

        @BindView(R.id.image)
        ImageView image;

        public ViewHolder(View view, View.OnClickListener listener) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(listener);
            // The tag is how onClick gets from the tapped view back to this holder.
            view.setTag(this);
        }

        @Override
        public Rect getDecorationInsets() {
            Resources res = name.getContext().getResources();
            return new Rect(res.getDimensionPixelSize(R.dimen.base_4), 0, 0, res.getDimensionPixelSize(R.dimen.base_4));
        }
    }
}
