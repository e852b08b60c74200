package app.items;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.BindableHolder;
import views.SelectableHolder;

/**
 * Plain holder for a RecyclerView item view.
 */
public final class SelectableViewHolder extends RecyclerView.ViewHolder implements BindableHolder, SelectableHolder {
    /**
     * @param tag the item view.
     */
    public SelectableViewHolder(View tag) {
        // Holds no state; it differs from ItemViewHolder only in the interfaces it declares.
        super(tag);
    }
}
