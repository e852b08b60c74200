/*
 * Provides a single-row list section holding a "show more" button. Taps are published as events on
 * a PublishSubject for the hosting screen to subscribe to. The section starts hidden and is shown
 * or hidden by its owner.
 */
package com.quarovex.saas.special_details;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.quarovex.saas.ma.R;
import com.quarovex.saas.ui.adapters.SectionAdapter2;

import java.util.List;

import rx.subjects.PublishSubject;

public class ShowMoreSection extends SectionAdapter2<String, ShowMoreSection.ViewHolder> implements View.OnClickListener {

    /**
     * Emits once per button tap; subscribers only see taps made after they subscribe.
     */
    private PublishSubject<Void> clicks = PublishSubject.create();

    public ShowMoreSection() {
        // A placeholder item gives the section one row; its content is never read, since
        // bindViewHolder does nothing.
        setItem("");
        setVisible(false);
    }

    public PublishSubject<Void> getClicks() {
        return clicks;
    }

    @Override
    public void onClick(View v) {
        // Void carries no value, so null is the emitted item.
        clicks.onNext(null);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        Button button;

        public ViewHolder(View view, View.OnClickListener clickListener) {
            super(view);
            ButterKnife.bind(this, view);
            // Tagging the button with its holder lets a listener get back to the row from the
            // clicked view.
            button.setTag(this);
            button.setOnClickListener(clickListener);
        }
    }

    @Override
    protected ViewHolder createViewHolder(View view) {
        return new ViewHolder(view, this);
    }

    @Override
    protected void bindViewHolder(ShowMoreSection.ViewHolder viewHolder, String string, List<Object> payloads) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_show_more;
    }

}
