package app.itemreplace

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.quarovex.saas.ma.ui.item_replace.ItemReplaceDialog
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class LifecycleCollectCoroutine(
    private val ownerDialog: ItemReplaceDialog,
    private val state: Lifecycle.State,
    private val collectDialog: ItemReplaceDialog
) {

    suspend operator fun invoke() {
        // The block restarts whenever the lifecycle reaches state and is cancelled below it, and
        // launchIn(this) ties collection to that run.
        ownerDialog.getViewLifecycleOwner().repeatOnLifecycle(state) {
            collectDialog.viewModel.pagedItems
                .onEach { pagingData -> collectDialog.pagingViewModel.submitData(pagingData) }
                .launchIn(this)

            // The ids are set after collection starts, and pagedItems waits until both are
            // non-null.
            collectDialog.viewModel.sourceId.value = collectDialog.navArgs.sourceId
            collectDialog.viewModel.targetId.value = collectDialog.navArgs.targetId
        }
    }
}
