/*
 * Adapts a classic ViewPager to PagerBridge, the same way ViewPager2Bridge does for ViewPager2.
 * setCurrentPosition scrolls smoothly. Counts read the PagerAdapter's count and fall back to zero
 * without an adapter.
 */
package app.pager

import androidx.viewpager.widget.ViewPager
import app.measurement.tasks.PageChangeHelper
import app.pagerbridge.PagerBridge

class ViewPagerBridge(val pager: ViewPager) : PagerBridge {

    /**
     * Holds only the most recently added listener, so removePageChangeListener detaches just that
     * one from the pager.
     */
    var listener: ViewPagerListener? = null

    override fun getCurrentPosition(): Int {
        return pager.currentItem
    }

    override fun setCurrentPosition(position: Int) {
        pager.setCurrentItem(position, true)
    }

    override fun addPageChangeListener(onPageChangeListenerHelper: PageChangeHelper) {
        listener = ViewPagerListener(onPageChangeListenerHelper).also {
            pager.addOnPageChangeListener(it)
        }
    }

    override fun hasItems(): Boolean {
        return (pager.adapter?.count ?: 0) > 0
    }

    override fun getCount(): Int {
        return pager.adapter?.count ?: 0
    }

    override fun removePageChangeListener() {
        listener?.let { pager.removeOnPageChangeListener(it) }
    }
}
