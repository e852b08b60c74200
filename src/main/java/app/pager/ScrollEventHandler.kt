package app.pager

import app.measurement.tasks.PageChangeHelper

/** Hands a list's scroll position on to the indicator's page change helper. */
class ScrollEventHandler(private val helper: PageChangeHelper) {
    fun onScrolled(position: Int, offset: Float) {
        helper.onPageScrolled(position, offset)
    }
}
