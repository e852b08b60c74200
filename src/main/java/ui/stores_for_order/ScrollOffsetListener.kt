/*
 * Adds each vertical scroll delta to a running offset and passes the total to the fragment's
 * listener, when one is set.
 */
package ui.stores_for_order

import androidx.recyclerview.widget.RecyclerView

class ScrollOffsetListener(private val fragment: UniqueStoresFragment) :
    RecyclerView.OnScrollListener() {
    var scrollOffset = 0
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        scrollOffset += dy
        fragment.listener?.onScrollOffsetChanged(scrollOffset)
    }
}
