/*
 * Shows suggestion rows inside a CompositeAdapter and publishes the tapped suggestion through
 * clicks. Each row shows its name and shows the history icon only for history entries. Each
 * ViewHolder registers the section as its click listener and stores itself as the view tag, so
 * onClick maps the tapped view back to a position in the section.
 */
package com.quarovex.saas.items_search;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.quarovex.saas.ma.R;
import com.quarovex.saas.repository.model.Suggestion;
import com.quarovex.saas.ui.adapters.SectionAdapter;

import java.util.List;

import rx.subjects.PublishSubject;

public class SuggestionSection extends SectionAdapter<Suggestion, SuggestionSection.ViewHolder> implements View.OnClickListener {

    /**
     * A PublishSubject delivers only to current subscribers, so taps made before the fragment
     * subscribes in onViewCreated are lost.
     */
    private PublishSubject<Suggestion> clicks = PublishSubject.create();

    public PublishSubject<Suggestion> getClicks() {
        return clicks;
    }

    @Override
    public int getItemLayout() {
        return R.layout.suggestion_item;
    }

    @Override
    public void onClick(View v) {
        if (v.getTag() instanceof ViewHolder) {
            int position = getSectionPosition((ViewHolder) v.getTag());
            // A holder that is no longer in the section yields NO_POSITION, and such a tap is
            // ignored.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            clicks.onNext(getItem(position));
        }
    }

    @Override
    protected ViewHolder onCreateItemViewHolder(View view) {
        return new ViewHolder(view, this);
    }

    @Override
    protected void onBindItemViewHolder(ViewHolder viewHolder, Suggestion suggestion, int i, List<Object> payloads) {
        viewHolder.textView.setText(suggestion.getName());
        if (suggestion.getFromHistory()) {
            viewHolder.imageView.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the icon's space, so row text stays aligned.
            viewHolder.imageView.setVisibility(View.INVISIBLE);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView textView;
        ImageView imageView;

        public ViewHolder(View itemView, View.OnClickListener clickListener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(clickListener);
            // onClick reads this tag to find the holder's position.
            itemView.setTag(this);
        }

    }
}
