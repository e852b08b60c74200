/*
 * Turns adapter data events into one argument-free callback, so the listener re-reads the list
 * state itself.
 */
package app.pager

import androidx.recyclerview.widget.RecyclerView
import app.flow5.StockStoresSupplier

/** Calls [onChanged] whenever the adapter's items change. */
class RecyclerDataObserver(private val onChanged: StockStoresSupplier) : RecyclerView.AdapterDataObserver() {
    override fun onChanged() {
        onChanged.invoke()
    }

    /**
     * Positions and counts are dropped here and on removal; every event just calls onChanged.
     */
    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        onChanged.invoke()
    }

    override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
        onChanged.invoke()
    }
}
