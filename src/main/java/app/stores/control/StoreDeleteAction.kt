/*
 * Sends the id of a store tapped in the section's photos action to the view model's store events.
 */
package app.stores.control

import com.quarovex.data.valueobject.StoreForControl

internal class StoreDeleteAction(private val fragment: StoresControlListFragment) : suspend (StoreForControl) -> Unit {
    override suspend fun invoke(it: StoreForControl) {
        fragment.viewModel.storeEvents.tryEmit(it.id)
    }
}
