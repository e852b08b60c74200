/*
 * Lists PropertyItem names in a section and publishes the item whose row is clicked. Each
 * ViewHolder binds its key view, makes the whole row call this section's onClick, and stores
 * itself as the row's tag. onClick then finds the holder from the tag, turns it into a position
 * and emits the item at that position on propertyClicks.
 */
package com.quarovex.saas.item_details;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.quarovex.saas.ma.R;
import com.quarovex.saas.repository.model.PropertyItem;
import com.quarovex.saas.ui.ItemInsets;
import com.quarovex.saas.ui.adapters.SectionAdapter;

import java.util.List;

import rx.subjects.PublishSubject;

public class NewScreenPropertySection extends SectionAdapter<PropertyItem, NewScreenPropertySection.ViewHolder> implements View.OnClickListener {

    private PublishSubject<PropertyItem> propertyClicks = PublishSubject.create();

    public PublishSubject<PropertyItem> getPropertyClicks() {
        return propertyClicks;
    }

    @Override
    public void onClick(View v) {
        if (v.getTag() instanceof ViewHolder) {
            // When the lookup gives -1, the click is dropped and getItem is never called with that
            // position.
            final int position = getItemPosition((ViewHolder) v.getTag());
            if (position == -1) return;
            final PropertyItem item = getItem(position);
            propertyClicks.onNext(item);
        }
    }

    @Override
    protected ViewHolder createViewHolder(View v) {
        return new ViewHolder(v, this);
    }

    @Override
    protected void onBindItem(ViewHolder holder, PropertyItem item, int position, List<Object> payloads) {
        // Only the name is shown here. The item's value is not bound by this section.
        holder.key.setText(item.getName());
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_new_screen_property;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements ItemInsets.ClickableHolder {
        TextView key;

        public ViewHolder(View itemView, View.OnClickListener onClickListener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(onClickListener);
            itemView.setTag(this);
        }
    }
}
