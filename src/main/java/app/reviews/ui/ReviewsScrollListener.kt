/*
 * Reports the list's accumulated vertical scroll offset to the fragment's listener on every
 * scroll.
 */
package app.reviews.ui

import androidx.recyclerview.widget.RecyclerView

class ReviewsScrollListener(private val fragment: ReviewsAwaitFragment) : RecyclerView.OnScrollListener() {
    private var scrollOffset = 0
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // The offset sums each dy since construction and is never reset.
        scrollOffset += dy
        fragment.scrollListener?.onScrollOffsetChanged(scrollOffset)
    }
}
