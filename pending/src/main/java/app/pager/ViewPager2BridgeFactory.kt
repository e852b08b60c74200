/*
 * Builds the ViewPager2 flavour of ViewBridgeFactory. Each method casts its untyped arguments to
 * ViewPager2 or RecyclerView.Adapter, so any other view or adapter type throws ClassCastException.
 * createBridge does not use its adapter argument.
 */
package app.pager

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.common.ViewBridgeFactory
import app.flow5.StockStoresSupplier
import app.pagerbridge.PagerBridge

class ViewPager2BridgeFactory : ViewBridgeFactory() {

    override fun createBridge(attachable: Any, adapter: Any): PagerBridge {
        return ViewPager2Bridge(attachable as ViewPager2)
    }

    override fun getAdapter(attachable: Any): Any? {
        return (attachable as ViewPager2).adapter
    }

    /**
     * Adapter data changes reach onChanged through a RecyclerAdapterObserver.
     */
    override fun registerDataObserver(attachable: Any, adapter: Any, onChanged: StockStoresSupplier) {
        (adapter as RecyclerView.Adapter<*>).registerAdapterDataObserver(RecyclerAdapterObserver(onChanged))
    }
}
