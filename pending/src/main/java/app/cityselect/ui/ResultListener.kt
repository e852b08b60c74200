/*
 * Delivers one list result and then unregisters: in mode 0 it resumes a waiting coroutine with the
 * list, in any other mode it passes the list to the fragment's view model's updateList.
 */
package app.cityselect.ui

import com.quarovex.saas.ma.ui.stock_stores_for_order.StockStoresForOrderFragment
import kotlinx.coroutines.CancellableContinuation
import registry.ListenerRegistry
import kotlin.coroutines.resume

class ResultListener(private val registry: ListenerRegistry, private val target: Any, private val kind: Int) {
    fun onResult(result: ArrayList<*>) {
        when (kind) {
            0 -> {
                registry.removeListener(this)
                (target as CancellableContinuation<ArrayList<*>>).resume(result)
            }
            else -> {
                (target as StockStoresForOrderFragment).viewModel.updateList(result)
                registry.removeListener(this)
            }
        }
    }
}
