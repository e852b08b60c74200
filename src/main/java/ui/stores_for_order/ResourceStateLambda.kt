/*
 * Renders a combined pair of checks resource and warnings list. Both adapters get their data
 * first, then the state section switches between loading, empty, hidden and error according to the
 * resource status.
 */
package ui.stores_for_order

import app.errors.toErrorContent
import app.items.DiffItem
import com.quarovex.data.valueobject.Resource

class ResourceStateLambda(
    private val fragment: UniqueStoresFragment
) : suspend (Pair<Resource<*>, List<*>>) -> Unit {
    override suspend operator fun invoke(pair: Pair<Resource<*>, List<*>>) {
        val resource = pair.first
        val list = pair.second
        fragment.itemsAdapter.submitItems(resource.data as List<DiffItem>?, null)
        fragment.productAdapter.submitItems(list as List<DiffItem>, null)
        when (resource.status) {
            Resource.Status.LOADING -> {
                fragment.stateAdapter.setFillHeight(true)
                fragment.stateAdapter.showLoading()
            }
            Resource.Status.SUCCESS -> {
                // The empty state shows only when both the checks and the view model's current
                // warnings are null or empty; a single warning is enough to keep the section
                // hidden.
                if ((resource.data as Collection<*>?).isNullOrEmpty() && (fragment.viewModel.checkWarnings.value as Collection<*>?).isNullOrEmpty()) {
                    fragment.stateAdapter.setFillHeight(false)
                    fragment.stateAdapter.showEmptyState()
                } else {
                    fragment.stateAdapter.hide()
                }
            }
            Resource.Status.ERROR -> {
                val error = resource.error
                // An ERROR status without an error object leaves the state section as it was.
                if (error != null) {
                    fragment.stateAdapter.setFillHeight(false)
                    fragment.stateAdapter.showError(error.toErrorContent(fragment.requireContext()))
                }
            }
        }
    }
}
