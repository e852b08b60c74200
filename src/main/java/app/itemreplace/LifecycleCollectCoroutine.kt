/*
 * Collects the view model's paged analogs into the items adapter while the owner dialog's view
 * lifecycle is at least the given state. It also seeds the two ids from the dialog arguments.
 */
package app.itemreplace

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.PagingData
import app.items.DiffItem
import com.quarovex.saas.ma.ui.item_replace.ItemReplaceDialog
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class LifecycleCollectCoroutine(
    private val ownerDialog: ItemReplaceDialog,
    private val state: Lifecycle.State,
    private val collectDialog: ItemReplaceDialog
) {

    suspend operator fun invoke() {
        // repeatOnLifecycle cancels the block when the view drops below the state and reruns it
        // when the view returns, so launchIn(this) ties the collection to that window.
        ownerDialog.getViewLifecycleOwner().repeatOnLifecycle(state) {
            collectDialog.viewModel.pagedItems
                .onEach { pagingData -> collectDialog.itemsSection.pagingAdapter.submitData(pagingData as PagingData<DiffItem>) }
                .launchIn(this)

            // Until both ids are set, pagedItems emits nothing. targetId receives the argument
            // storeId, not an item id.
            collectDialog.viewModel.sourceId.value = collectDialog.args.itemId
            collectDialog.viewModel.targetId.value = collectDialog.args.storeId
        }
    }
}
