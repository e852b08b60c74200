package app.ui

import com.quarovex.core.ui.widget.OnScrollListener

/**
 * The catalog screen, which follows how far its tab's list is scrolled (to raise its app bar): the
 * tabs report the offset under either name they know it by.
 */
interface CatalogScrollCallback : OnScrollListener {
    fun onCountChanged(count: Int)

    fun onScrolled(offset: Int) = onCountChanged(offset)

    override fun onScrollOffsetChanged(offset: Int) = onCountChanged(offset)
}
