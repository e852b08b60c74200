/*
 * Shows Special items as rows with a name, an optional description and a preview image loaded by
 * Glide. Each row's click goes from the view's tag to its holder, then to the section position and
 * item. The Special is then pushed into specialClicks, which outside code reads through
 * getSpecialClicks.
 */
package com.quarovex.saas.home;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.quarovex.saas.ma.R;
import com.quarovex.saas.repository.model.Special;
import com.quarovex.saas.ui.sectionedadapter.SectionItem;
import com.quarovex.saas.ui.sectionedadapter.ItemSection;

import java.util.List;

import rx.Observable;
import rx.subjects.PublishSubject;

public class SpecialsHorizontalSection extends ItemSection implements View.OnClickListener {

    /**
     * Returned only as an Observable, so subscribers can listen but cannot push events themselves.
     */
    private PublishSubject<Special> specialClicks;

    public SpecialsHorizontalSection() {
        specialClicks = PublishSubject.create();
    }

    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder holder, SectionItem item,
                                    int adapterPosition, List payloads) {
        // Items must be Special instances, or this cast fails at bind time.
        bindItem((ViewHolder) holder, (Special) item, adapterPosition, payloads);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(View view) {
        return newViewHolder(view);
    }

    public Observable<Special> getSpecialClicks() {
        return specialClicks;
    }

    protected ViewHolder newViewHolder(View view) {
        return new ViewHolder(view, this);
    }

    protected void bindItem(ViewHolder holder, Special special, int adapterPosition, List<Object> payloads) {
        holder.name.setText(special.getName());

        String previewDescr = special.getPreviewDescr();
        // A null or empty description hides the view with GONE, so it takes no space in the row.
        if (TextUtils.isEmpty(previewDescr))
            holder.descr.setVisibility(View.GONE);
        else {
            // Visibility is set back explicitly because a recycled holder may still be hidden from
            // an earlier item with no description.
            holder.descr.setVisibility(View.VISIBLE);
            holder.descr.setText(previewDescr);
        }

        String previewImageUrl = special.getPreviewImageUrl();

        RequestOptions requestOptions = new RequestOptions()
                .i();
        // Glide scopes the request to the image view's context, and loading into the same view
        // replaces any request still pending for a recycled holder.
        Glide.with(holder.image)
                .load(previewImageUrl)
                .apply(requestOptions)
                .into(holder.image);
    }

    @Override
    public void onClick(View v) {
        // Views whose tag is not a holder of this section are ignored, including views with a null
        // tag.
        if (!(v.getTag() instanceof ViewHolder))
            return;

        ViewHolder holder = (ViewHolder) v.getTag();
        int pos = getSectionPosition(holder);
        // Clicks on a holder with no position in this section, reported as -1, are dropped.
        if (pos == -1)
            return;

        Special category = (Special) getItem(pos);
        specialClicks.onNext(category);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_special_horizontal;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.name)
        TextView name;

        @BindView(R.id.image)
        ImageView image;

        @BindView(R.id.descr)
        TextView descr;

        public ViewHolder(View itemView, View.OnClickListener listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(listener);
            // The holder is stored as the row's tag so that onClick can map the clicked view back
            // to its position.
            itemView.setTag(this);
        }

    }

}
