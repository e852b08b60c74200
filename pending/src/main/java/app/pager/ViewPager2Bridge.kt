/*
 * Adapts a ViewPager2 to PagerBridge. Position reads and writes go straight to the pager, and
 * setCurrentPosition animates the move. Item counts come from the attached adapter and read as
 * zero when none is set.
 */
package app.pager

import androidx.viewpager2.widget.ViewPager2
import app.measurement.tasks.PageChangeHelper
import app.pagerbridge.PagerBridge

class ViewPager2Bridge(val pager: ViewPager2) : PagerBridge {

    /**
     * Only the latest callback is kept, so removePageChangeListener unregisters just the one from
     * the most recent addPageChangeListener call.
     */
    var listener: ViewPager2PageCallback? = null

    override fun getCurrentPosition(): Int {
        return pager.currentItem
    }

    override fun setCurrentPosition(position: Int) {
        pager.setCurrentItem(position, true)
    }

    override fun addPageChangeListener(onPageChangeListenerHelper: PageChangeHelper) {
        listener = ViewPager2PageCallback(onPageChangeListenerHelper).also {
            pager.registerOnPageChangeCallback(it)
        }
    }

    override fun hasItems(): Boolean {
        return (pager.adapter?.itemCount ?: 0) > 0
    }

    override fun getCount(): Int {
        return pager.adapter?.itemCount ?: 0
    }

    override fun removePageChangeListener() {
        listener?.let { pager.unregisterOnPageChangeCallback(it) }
    }
}
