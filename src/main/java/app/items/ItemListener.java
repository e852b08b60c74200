package app.items;

import android.view.View;

/**
 * Callbacks for items addressed by position.
 */
public interface ItemListener {

    /**
     * All three methods take the same int position to identify an item.
     */
    boolean isSelectable(int position);

    int getItemCount2();

    void onItemBound(int position, View view);
}
