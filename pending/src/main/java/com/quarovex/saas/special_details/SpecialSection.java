/*
 * Renders Special items as rows that show a name, a publish date, a description and an image that
 * appears only when one is given. The base class calls onCreateViewHolder and onBindViewHolder,
 * and these cast and forward to createViewHolder and bindSpecial so that subclasses can change
 * creation or binding. Glide loads the image into the holder's ImageView.
 */
package com.quarovex.saas.special_details;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.quarovex.saas.ma.R;
import com.quarovex.saas.repository.model.Special;
import com.quarovex.saas.ui.sectionedadapter.BaseSection;

import java.util.List;

public class SpecialSection extends BaseSection {

    @Override
    public int getLayoutId() {
        return R.layout.item_special;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(View v) {
        return createViewHolder(v);
    }

    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder h, Object item, List payloads) {
        bindSpecial((ViewHolder) h, (Special) item, payloads);
    }

    protected ViewHolder createViewHolder(View v) {
        return new ViewHolder(v);
    }

    protected void bindSpecial(ViewHolder h, Special s,
                               List<Object> payloads) {
        h.name.setText(s.getName());
        // The pattern gives a two-digit day, a two-digit month and a four-digit year, separated by
        // spaces.
        h.date.setText(DateFormat.format("dd MM yyyy", s.getDatePublish()));
        h.descr.setText(s.getDetailDescrUnder());

        String detailImageUrl = s.getDetailImageUrl();
        // A null or empty URL hides the image so it takes no layout space. Holders are reused, so
        // the else branch must make the image visible again for rows that have one.
        if (TextUtils.isEmpty(detailImageUrl)) {
            h.image.setVisibility(View.GONE);
        } else {
            h.image.setVisibility(View.VISIBLE);
            RequestOptions glideRequestOptions = new RequestOptions().g();
            Glide.with(h.image.getContext())
                    .load(detailImageUrl)
                    .apply(glideRequestOptions)
                    .into(h.image);
        }
    }

    /**
     * Static, so a holder keeps no reference to the section that created it.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.name) TextView name;
        @BindView(R.id.image) ImageView image;
        @BindView(R.id.date) TextView date;
        @BindView(R.id.descr) TextView descr;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
