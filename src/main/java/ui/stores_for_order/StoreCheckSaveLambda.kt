/*
 * Forwards the check from each address click into the view model's navigation events, running on
 * the collecting coroutine.
 */
package ui.stores_for_order

import com.quarovex.data.valueobject.Check

class StoreCheckSaveLambda(
    private val fragment: UniqueStoresFragment
) : suspend (Check) -> Unit {
    override suspend operator fun invoke(store: Check) {
        fragment.viewModel.navigationEvents.emit(store)
    }
}
