/*
 * Starts the stores list's four collectors in the given scope. Three click streams of the stores
 * section go to actions that emit into the view model, and the filtered store resource goes to
 * ResourceStateAction.
 */
package app.stores.control

import app.common.toFlow

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class CollectFlowsAction(private val fragment: StoresControlListFragment) {
    /**
     * Returns right after launching; the collectors run until scope is cancelled.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        fragment.storesSection.addressClicks.toFlow().onEach(StoreSelectAction(fragment))
            .launchIn(scope)
        fragment.storesSection.loadPhotoClicks.toFlow().onEach(StoreUpdateAction(fragment))
            .launchIn(scope)
        fragment.storesSection.toPhotosClicks.toFlow().onEach(StoreDeleteAction(fragment))
            .launchIn(scope)
        fragment.viewModel.filteredStores.onEach(ResourceStateAction(fragment))
            .launchIn(scope)
    }
}
