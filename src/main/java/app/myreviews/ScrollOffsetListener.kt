/*
 * Adds each vertical scroll delta to a running offset, starting at zero, and reports the new total
 * to the host's listener.
 */
package app.myreviews

import androidx.recyclerview.widget.RecyclerView

class ScrollOffsetListener(val host: MyReviewsFragment) : RecyclerView.OnScrollListener() {

    var scrollOffset = 0

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        scrollOffset += dy
        host.scrollListener?.onScrollOffsetChanged(scrollOffset)
    }
}
