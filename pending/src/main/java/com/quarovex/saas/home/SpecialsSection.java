/*
 * Lists specials, one row each showing a name, an optional description and a preview image, and
 * emits the tapped special on a stream. Each row's root view is tagged with its holder and sends
 * clicks to the section. The section resolves the holder's current position to its item before
 * emitting. HomeFragment subscribes through getSpecialClicks and opens the details screen for the
 * emitted special.
 */
package com.quarovex.saas.home;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import b.b.a.e_2;
import b.b.a.t.h_2;

import butterknife.ButterKnife;

import com.quarovex.saas.ma.R;
import com.quarovex.saas.repository.model.Special;
import com.quarovex.saas.ui.adapters.SectionAdapter;

import java.util.List;

import rx.Observable;
import rx.subjects.PublishSubject;

public class SpecialsSection extends SectionAdapter<Special, SpecialsSection.ViewHolder> implements View.OnClickListener {

    private PublishSubject<Special> clickSubject = PublishSubject.create();

    public Observable<Special> getSpecialClicks() {
        return clickSubject;
    }

    @Override
    protected ViewHolder createViewHolder(View view) {
        return new ViewHolder(view, this);
    }

    @Override
    protected void bindViewHolder(ViewHolder holder, Special item, int position, List<Object> payloads) {
        holder.name.setText(item.getName());

        final String descr = item.getPreviewDescr();
        // A null or empty description hides the view. The else branch sets VISIBLE again because a
        // recycled holder may have been hidden by an earlier bind.
        if (TextUtils.isEmpty(descr)) {
            holder.descr.setVisibility(View.GONE);
        } else {
            holder.descr.setVisibility(View.VISIBLE);
            holder.descr.setText(descr);
        }

        final String previewImageUrl = item.getPreviewImageUrl();
        // A new h_2 options object, from e(), is built on each bind. The chain started from
        // e_2.a(holder.image) passes it along with previewImageUrl, ending at holder.image.
        h_2 options = new h_2()
                .e();
        e_2.a(holder.image)
                .a(previewImageUrl)
                .a(options)
                .a(holder.image);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_special_horizontal;
    }

    @Override
    public void onClick(View v) {
        if (v.getTag() instanceof ViewHolder) {
            ViewHolder holder = (ViewHolder) v.getTag();
            // The position is looked up when the click happens, not captured at bind. A holder
            // reported at NO_POSITION drops the tap.
            int position = getItemPosition(holder);
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            Special special = getItem(position);
            clickSubject.onNext(special);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView name;

        ImageView image;

        TextView descr;

        public ViewHolder(View itemView, View.OnClickListener onClickListener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The whole row is clickable, not a single child view.
            itemView.setOnClickListener(onClickListener);
            itemView.setTag(this);
        }
    }
}
