/*
 * Lets a RecyclerView serve as a PagerBridge. The current position is read from a
 * RecyclerScrollListener's scroll values, and setCurrentPosition smooth-scrolls. Counts come from
 * the adapter, falling back to zero when there is none.
 */
package app.pager

import androidx.recyclerview.widget.RecyclerView
import app.common.ComparableKt
import app.measurement.tasks.PageChangeHelper
import app.pagerbridge.PagerBridge

class RecyclerViewPagerBridge(val recyclerView: RecyclerView) : PagerBridge {

    var scrollListener: RecyclerScrollListener? = null

    override fun getCurrentPosition(): Int {
        // Before addPageChangeListener has run there is no listener, and the position reads as 0.
        val listener = scrollListener ?: return 0

        listener.updateScrollEventValues()

        // Position plus offset is truncated toward zero: position 2 with offset 0.7 gives 2.7,
        // which becomes 2.
        return (listener.scrollValues.position.toDouble() + listener.scrollValues.offset).toInt()
    }

    override fun setCurrentPosition(position: Int) {
        recyclerView.smoothScrollToPosition(position)
    }

    override fun addPageChangeListener(onPageChangeListenerHelper: PageChangeHelper) {
        // The ScrollEventHandler wraps the helper so the scroll listener can pass page events on
        // to it.
        val scrollListener = ScrollEventHandler(onPageChangeListenerHelper)
        this.scrollListener = RecyclerScrollListener(recyclerView).also {
            it.eventHandler = scrollListener
            recyclerView.addOnScrollListener(it)
        }
    }

    override fun hasItems(): Boolean {
        return ComparableKt.compareNullable(recyclerView.adapter?.itemCount, 0) > 0
    }

    override fun getCount(): Int {
        return recyclerView.adapter?.itemCount ?: 0
    }

    override fun removePageChangeListener() {
        // scrollListener is kept after removal, so getCurrentPosition still reads through it
        // instead of returning 0.
        scrollListener?.apply {
            eventHandler = null
            recyclerView.removeOnScrollListener(this)
        }
    }
}
