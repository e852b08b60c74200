/*
 * Passes a store whose address was tapped on to the view model's address events.
 */
package app.stores.control

import com.quarovex.data.valueobject.StoreForControl

internal class StoreSelectAction(private val fragment: StoresControlListFragment) : suspend (StoreForControl) -> Unit {
    override suspend fun invoke(it: StoreForControl) {
        fragment.viewModel.addressEvents.tryEmit(it)
    }
}
