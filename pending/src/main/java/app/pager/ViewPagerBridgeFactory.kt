/*
 * Builds the classic ViewPager flavour of ViewBridgeFactory. Arguments are cast to ViewPager and
 * PagerAdapter, and a mismatched type throws ClassCastException. The adapter argument of
 * createBridge goes unused.
 */
package app.pager

import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.common.ViewBridgeFactory
import app.flow5.StockStoresSupplier
import app.pagerbridge.PagerBridge

class ViewPagerBridgeFactory : ViewBridgeFactory() {

    override fun createBridge(attachable: Any, adapter: Any): PagerBridge {
        return ViewPagerBridge(attachable as ViewPager)
    }

    override fun getAdapter(attachable: Any): Any? {
        return (attachable as ViewPager).adapter
    }

    /**
     * Data set changes on the PagerAdapter are forwarded to onChanged via a PagerDataObserver.
     */
    override fun registerDataObserver(attachable: Any, adapter: Any, onChanged: StockStoresSupplier) {
        (adapter as PagerAdapter).registerDataSetObserver(PagerDataObserver(onChanged))
    }
}
