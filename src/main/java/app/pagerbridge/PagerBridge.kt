package app.pagerbridge

import app.measurement.tasks.PageChangeHelper

/** One pager (a pager view or a horizontal list) as a dots indicator sees it. */
interface PagerBridge {
    fun getCurrentPosition(): Int

    fun setCurrentPosition(position: Int)

    fun addPageChangeListener(onPageChangeListenerHelper: PageChangeHelper)

    fun hasItems(): Boolean

    fun getCount(): Int

    fun removePageChangeListener()
}
