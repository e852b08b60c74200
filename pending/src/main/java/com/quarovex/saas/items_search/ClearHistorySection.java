/*
 * A one-row section that shows a clear-history control and publishes ClearAction.INSTANCE each
 * time that control is tapped. getItemCount is fixed at 1, and bindViewHolder does nothing because
 * the row carries no per-item data. Only the clear view gets the section as click listener, so
 * taps elsewhere on the row emit nothing.
 */
package com.quarovex.saas.items_search;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.quarovex.saas.ma.R;
import com.quarovex.saas.ui.adapters.AdapterSection;

import java.util.List;

import rx.subjects.PublishSubject;

public class ClearHistorySection extends AdapterSection<ClearHistorySection.ViewHolder> implements
        View.OnClickListener {

    private PublishSubject<ClearAction> clicks = PublishSubject.create();

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    protected ViewHolder createViewHolder(View v) {
        return new ViewHolder(v, this);
    }

    @Override
    protected void bindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_clear_history;
    }

    /**
     * Returns the subject itself rather than an Observable view of it.
     */
    public PublishSubject<ClearAction> getClicks() {
        return clicks;
    }

    @Override
    public void onClick(View v) {
        // The same instance is sent on every tap, so subscribers can tell taps apart only by their
        // count.
        clicks.onNext(ClearAction.INSTANCE);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView clear;

        public ViewHolder(@NonNull View itemView, View.OnClickListener listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            clear.setTag(this);
            clear.setOnClickListener(listener);
        }
    }
}
