/*
 * Forwards a check with orders to load into the view model's orderEvents.
 */
package ui.stores_for_order

import com.quarovex.data.valueobject.Check

class CheckSelectCoroutine(private val fragment: UniqueStoresFragment) {
    suspend fun run(checkValue: Check) {
        fragment.viewModel.orderEvents.tryEmit(checkValue)
    }
}
