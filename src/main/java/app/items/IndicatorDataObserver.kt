/*
 * Keeps a HorizontalSectionViewHolder's itemCount in step with insert and remove events, and hides
 * the inner list and indicator whenever the count is zero.
 */
package app.items

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class IndicatorDataObserver(val owner: HorizontalSectionViewHolder) : RecyclerView.AdapterDataObserver() {
    /**
     * Only range inserts and removes change the count; change and move events leave it alone. For
     * example, count 0 plus an insert of 4 gives 4 and shows the list, and removing 4 returns it
     * to 0 and hides it.
     */
    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        owner.itemCount += itemCount
        owner.viewBinding.horizontalRecyclerView.visibility = if (owner.itemCount != 0) View.VISIBLE else View.GONE
        // The indicator needs both the holder's indicatorVisible flag and a nonzero count.
        owner.viewBinding.indicator.visibility = if (owner.indicatorVisible && owner.itemCount != 0) View.VISIBLE else View.GONE
    }

    override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
        owner.itemCount -= itemCount
        owner.viewBinding.horizontalRecyclerView.visibility = if (owner.itemCount != 0) View.VISIBLE else View.GONE
        owner.viewBinding.indicator.visibility = if (owner.indicatorVisible && owner.itemCount != 0) View.VISIBLE else View.GONE
    }
}
