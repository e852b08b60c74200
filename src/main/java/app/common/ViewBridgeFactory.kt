package app.common

import app.flow5.StockStoresSupplier
import app.pagerbridge.PagerBridge
import com.quarovex.core.ui.widget.indicator.DotsIndicator

/** Joins a dots indicator to one kind of pager: its adapter, its bridge and its data changes. */
abstract class ViewBridgeFactory {
    abstract fun createBridge(attachable: Any, adapter: Any): PagerBridge

    abstract fun getAdapter(attachable: Any): Any?

    abstract fun registerDataObserver(attachable: Any, adapter: Any, onChanged: StockStoresSupplier)

    /** Shows the pages of [attachable] as the indicator's dots; a change of its data draws them again. */
    fun bindIndicator(indicator: DotsIndicator, attachable: Any) {
        val adapter = getAdapter(attachable) ?: return
        registerDataObserver(attachable, adapter, StockStoresSupplier(indicator, 1))
        indicator.pager = createBridge(attachable, adapter)
    }
}
