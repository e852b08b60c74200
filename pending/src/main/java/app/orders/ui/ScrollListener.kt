/*
 * Sums vertical scroll and passes the total to the fragment's scrollListener.
 */
package app.orders.ui

import androidx.recyclerview.widget.RecyclerView

class ScrollListener(val fragment: OrderedItemsFragment) : RecyclerView.OnScrollListener() {
    var totalScrollY: Int = 0
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // Counts from attachment: down 40 then up 15 gives 25.
        totalScrollY += dy
        fragment.scrollListener?.setScrollOffset(totalScrollY)
    }
}
