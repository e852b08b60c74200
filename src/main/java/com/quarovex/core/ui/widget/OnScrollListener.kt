package com.quarovex.core.ui.widget

/**
 * A screen that holds a scrolling list in a child fragment and follows how far the list has
 * scrolled; the child tells it while attached.
 */
interface OnScrollListener {
    fun onScrollOffsetChanged(offset: Int)
}
