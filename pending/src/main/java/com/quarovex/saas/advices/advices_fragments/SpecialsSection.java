/*
 * Supplies a sectioned list with rows for Special items, inflated from item_special, and turns row
 * taps into Special events the same way SetSection does. Each holder tags its row with itself,
 * onClick maps the tag to a position and item, and the item goes out on selectionSubject. bindItem
 * fills in the name and date and hides the description or image view when that value is null or
 * empty. It also sizes the image with the item's ratio and loads the image URL through Glide.
 */
package com.quarovex.saas.advices.advices_fragments;

import android.content.res.Resources;
import android.graphics.Rect;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.f.h;
import com.quarovex.saas.ma.R;
import com.quarovex.saas.repository.model.Special;
import com.quarovex.saas.ui.SpacingItemDecoration;
import com.quarovex.saas.ui.sectionedadapter.ItemSection;
import com.quarovex.saas.ui.sectionedadapter.SectionItem;

import java.util.List;

import rx.Observable;
import rx.subjects.PublishSubject;

public class SpecialsSection extends ItemSection implements View.OnClickListener  {
    private PublishSubject<Special> selectionSubject = PublishSubject.create();

    @Override
    protected void bind(RecyclerView.ViewHolder holder, SectionItem item, int position, List payloads) {
        bindItem((ViewHolder) holder, (Special) item, position, payloads);
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(View view) {
        return newViewHolder(view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_special;
    }

    /**
     * Callers get the subject typed as an Observable, so they can subscribe without holding a
     * reference typed to emit events.
     */
    public Observable<Special> getSelectionObservable() {
        return selectionSubject;
    }

    protected ViewHolder newViewHolder(View view) {
        return new ViewHolder(view, this);
    }

    protected void bindItem(ViewHolder holder, Special item, int position, List<Object> payloads) {

        holder.name.setText(item.getName());
        // The pattern gives a two-digit day, a two-digit month and a four-digit year, separated by
        // spaces.
        holder.date.setText(DateFormat.format("dd MM yyyy", item.getDatePublish()));

        String descr = item.getPreviewDescr();
        // Both branches set visibility because holders are recycled, and a previous bind may have
        // left the view hidden.
        if(TextUtils.isEmpty(descr)) {
            holder.descr.setVisibility(View.GONE);
        }
        else {
            holder.descr.setVisibility(View.VISIBLE);
            holder.descr.setText(descr);
        }

        // IMAGE
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) holder.image.getLayoutParams();
        Double ratio = item.getPreviewImageRatio();
        // The ratio becomes the ConstraintLayout dimensionRatio string: 1.5 gives "1.5", and a
        // null ratio falls back to "1.618".
        params.dimensionRatio = String.valueOf(ratio != null ? ratio : 1.618);

        String imageUrl = item.getPreviewImageUrl();
        if(TextUtils.isEmpty(imageUrl)) {
            holder.image.setVisibility(View.GONE);
        }
        else {
            holder.image.setVisibility(View.VISIBLE);
            h options = new h().b(Integer.MIN_VALUE, Integer.MIN_VALUE).g();
            com.bumptech.glide.e_2.a(holder.image).a(imageUrl).a(options).a(holder.image);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getTag() instanceof ViewHolder) {
            int position = getPosition((ViewHolder) view.getTag());
            // A position of -1 means no match, so the tap is dropped.
            if(position == -1) return;
            Special entry = (Special)getItem(position);
            selectionSubject.onNext(entry);
        }
    }

    /**
     * The class is static, so a holder keeps no reference to a SpecialsSection instance; the
     * listener is passed in instead.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder implements SpacingItemDecoration.InsetProvider {
        @BindView(R.id.name)
        TextView name;

        @BindView(R.id.date)
        TextView date;

        @BindView(R.id.descr)
        TextView descr;

        @BindView(R.id.image)
        ImageView image;

        public ViewHolder(View view, View.OnClickListener listener) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(listener);
            view.setTag(this);
        }

        @Override
        public Rect getDecorationInsets() {
            Resources res = name.getContext().getResources();
            // All four insets are negative: base_2 on the left and right, and base_3 on the top
            // and bottom.
            return new Rect(-res.getDimensionPixelSize(R.dimen.base_2), -res.getDimensionPixelSize(R.dimen.base_3),
                    -res.getDimensionPixelSize(R.dimen.base_2), -res.getDimensionPixelSize(R.dimen.base_3));
        }
    }
}
