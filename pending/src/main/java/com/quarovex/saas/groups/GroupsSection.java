/*
 * Renders each Group as a row showing its name and publishes tapped groups through a subject that
 * GroupsFragment subscribes to. The section itself is the click listener for every row. Each
 * holder stores itself as its item view's tag, so onClick can map the view back to a position and
 * then to a group.
 */
package com.quarovex.saas.groups;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.quarovex.saas.ma.R;
import com.quarovex.saas.repository.model.Group;
import com.quarovex.saas.ui.adapters.SectionAdapter;

import java.util.List;

import rx.subjects.PublishSubject;

public class GroupsSection extends SectionAdapter<Group, GroupsSection.ViewHolder>
        implements View.OnClickListener {

    /**
     * A PublishSubject emits only to subscribers present at the moment of the click; earlier
     * clicks are not replayed.
     */
    private PublishSubject<Group> clickSubject = PublishSubject.create();

    PublishSubject<Group> getClicks() {
        return clickSubject;
    }

    @Override
    public void onClick(View view) {
        if (view.getTag() instanceof ViewHolder) {
            int position = getItemPosition((ViewHolder) view.getTag());
            // A holder without a current position yields NO_POSITION, and the click is dropped
            // instead of passing -1 to getItem.
            if (position == RecyclerView.NO_POSITION)
                return;
            Group group = getItem(position);
            clickSubject.onNext(group);
        }
    }

    @Override
    protected ViewHolder createViewHolder(View root) {
        return new ViewHolder(root, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_group;
    }

    @Override
    protected void bindViewHolder(ViewHolder holder, Group item, int pos,
                                  List<Object> payloads) {
        holder.name.setText(item.getName());
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;

        public ViewHolder(View itemView, View.OnClickListener listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(listener);
            itemView.setTag(this);
        }
    }
}
