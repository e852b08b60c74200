package app.items;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Plain holder for a RecyclerView item view.
 */
public final class ItemViewHolder extends RecyclerView.ViewHolder {

    /**
     * Adds nothing to the base holder; the view is kept as itemView.
     */
    public ItemViewHolder(View tag) {
        super(tag);
    }
}
