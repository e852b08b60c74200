/*
 * Passes each selected check into the view model's errorEvents; the send call may suspend the
 * collector.
 */
package ui.stores_for_order

import com.quarovex.data.valueobject.Check

class StoreCheckUpdateLambda(
    private val fragment: UniqueStoresFragment
) : suspend (Check) -> Unit {
    override suspend operator fun invoke(store: Check) {
        fragment.viewModel.errorEvents.send(store)
    }
}
