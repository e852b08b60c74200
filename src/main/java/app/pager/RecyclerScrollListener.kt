package app.pager

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** Follows a horizontal list's scrolling as a page position and the offset past it. */
class RecyclerScrollListener(private val recyclerView: RecyclerView) : RecyclerView.OnScrollListener() {
    class ScrollValues {
        var position = 0
        var offset = 0f
    }

    val scrollValues = ScrollValues()

    var eventHandler: ScrollEventHandler? = null

    /** Reads the first shown item and how far it is scrolled out of view. */
    fun updateScrollEventValues() {
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val position = layoutManager.findFirstVisibleItemPosition()
        val child = layoutManager.findViewByPosition(position)
        scrollValues.position = maxOf(position, 0)
        scrollValues.offset = if (child == null || child.width == 0) 0f else -child.left.toFloat() / child.width
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        updateScrollEventValues()
        eventHandler?.onScrolled(scrollValues.position, scrollValues.offset)
    }
}
