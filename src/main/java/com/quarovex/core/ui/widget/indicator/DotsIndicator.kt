package com.quarovex.core.ui.widget.indicator

import android.content.Context
import android.util.AttributeSet
import app.pagerbridge.PagerBridge
import me.relex.circleindicator.CircleIndicator2
import widget.ContentView

/**
 * Dots under a horizontal pager of pictures, one a page, the shown page's dot marked (the
 * circleindicator library's view).
 */
class DotsIndicator(context: Context, attrs: AttributeSet?) : CircleIndicator2(context, attrs), ContentView {
    /** The pager whose pages the dots show; setting it draws them and follows its scrolling. */
    var pager: PagerBridge? = null
        set(value) {
            field?.removePageChangeListener()
            field = value
            value?.addPageChangeListener { position, offset -> animatePageSelected(if (offset >= 0.5f) position + 1 else position) }
            refreshDots()
        }

    override fun refreshDots() {
        val pager = pager ?: return
        createIndicators(pager.getCount(), pager.getCurrentPosition())
    }

    /** Stops following the list it was bound to. */
    fun detachFromRecyclerView() {
        pager = null
    }
}
