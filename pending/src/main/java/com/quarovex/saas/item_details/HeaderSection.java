/*
 * A one-item RecyclerView section that shows a title string and, if enabled at construction, an
 * action view whose clicks are published through getClickObservable. The actionVisible flag is
 * fixed in the constructor and passed to each ViewHolder. The holder then shows or hides the
 * action and wires it to this section as its click listener.
 */
package com.quarovex.saas.item_details;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.quarovex.saas.ma.R;
import com.quarovex.saas.ui.adapters.SectionAdapter2;

import java.util.List;

import rx.Observable;
import rx.subjects.PublishSubject;

public class HeaderSection extends SectionAdapter2<String, HeaderSection.ViewHolder> implements View.OnClickListener {

    private PublishSubject<Void> clickSubject;

    private boolean actionVisible;

    /**
     * The title is stored as the section's single item; bindViewHolder later writes it into the
     * title view.
     */
    public HeaderSection(String title, boolean actionVisible) {
        this.clickSubject = PublishSubject.create();
        setItem(title);
        this.actionVisible = actionVisible;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout card;

        TextView title;

        TextView action;

        public ViewHolder(View itemView, View.OnClickListener clickListener, boolean actionVisible) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            action.setVisibility(actionVisible ? View.VISIBLE : View.GONE);
            if (actionVisible) {
                action.setOnClickListener(clickListener);
                // The holder is stored as the view's tag; onClick emits only for views tagged with
                // a ViewHolder, which happens only when the action is visible.
                action.setTag(this);
            }
        }
    }

    public Observable<Void> getClickObservable() {
        return clickSubject.asObservable();
    }

    @Override
    public void onClick(View v) {
        if (v.getTag() instanceof ViewHolder) {
            // Emits null because the subject carries Void, so subscribers get a signal with no
            // payload.
            clickSubject.onNext(null);
        }
    }

    @Override
    protected ViewHolder createViewHolder(View view) {
        return new ViewHolder(view, this, actionVisible);
    }

    @Override
    protected void bindViewHolder(ViewHolder holder, String item, List<Object> payloads) {
        holder.title.setText(item);
    }

    @Override
    public int getLayoutId() {
        return R.layout.analog_header_section;
    }
}
