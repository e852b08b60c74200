/*
 * Builds the RecyclerView flavour of ViewBridgeFactory. Arguments are cast to RecyclerView and
 * RecyclerView.Adapter, and a wrong type throws ClassCastException. createBridge ignores its
 * adapter argument.
 */
package app.pager

import androidx.recyclerview.widget.RecyclerView
import app.flow5.StockStoresSupplier
import app.common.ViewBridgeFactory
import app.pagerbridge.PagerBridge

class RecyclerViewBridgeFactory : ViewBridgeFactory() {

    override fun createBridge(attachable: Any, adapter: Any): PagerBridge {
        return RecyclerViewPagerBridge(attachable as RecyclerView)
    }

    override fun getAdapter(attachable: Any): Any? {
        return (attachable as RecyclerView).adapter
    }

    /**
     * Adapter changes reach onChanged through a RecyclerDataObserver.
     */
    override fun registerDataObserver(attachable: Any, adapter: Any, onChanged: StockStoresSupplier) {
        (adapter as RecyclerView.Adapter<*>).registerAdapterDataObserver(RecyclerDataObserver(onChanged))
    }
}
