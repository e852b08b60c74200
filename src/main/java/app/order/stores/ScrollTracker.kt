/*
 * Sums a RecyclerView's vertical scroll deltas into a running offset and passes each total to the
 * fragment's scroll listener, if one is set.
 */
package app.order.stores

import androidx.recyclerview.widget.RecyclerView

class ScrollTracker(
    private val fragment: StoresForOrderFragment
) : RecyclerView.OnScrollListener() {
    private var scrollOffset = 0

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        scrollOffset += dy
        fragment.scrollListener?.onScrollOffsetChanged(scrollOffset)
    }
}
