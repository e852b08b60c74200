/*
 * Passes a store whose load-photo action was tapped on to the view model's city events.
 */
package app.stores.control

import com.quarovex.data.valueobject.StoreForControl

internal class StoreUpdateAction(private val fragment: StoresControlListFragment) : suspend (StoreForControl) -> Unit {
    override suspend fun invoke(it: StoreForControl) {
        fragment.viewModel.cityEvents.tryEmit(it)
    }
}
