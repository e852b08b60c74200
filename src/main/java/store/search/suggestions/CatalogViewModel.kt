package store.search.suggestions

import app.errors.toErrorContent
import app.items.DiffItem
import com.quarovex.data.valueobject.Resource
import com.quarovex.saas.ma.ui.stores_search_suggestions.StoresSearchSuggestionsFragment

/**
 * Shows the store search's state, a pair of whether the keyboard is shown and the suggestions'
 * resource: the notice only while the keyboard is down, then loading, the error with its retry, or
 * the suggestions.
 */
class CatalogViewModel(private val fragment: StoresSearchSuggestionsFragment) : suspend (Any?) -> Unit {
    override suspend fun invoke(state: Any?) {
        val (keyboardShown, resource) = state as Pair<*, *>
        resource as Resource<*>
        fragment.suggestionsAdapter.setShown(keyboardShown != true)
        when (resource.status) {
            Resource.Status.LOADING -> fragment.headerAdapter.showLoading()
            Resource.Status.ERROR -> resource.error?.let { fragment.headerAdapter.showError(it.toErrorContent(fragment.requireContext())) }
            Resource.Status.SUCCESS -> {
                fragment.headerAdapter.hide()
                @Suppress("UNCHECKED_CAST")
                fragment.stateAdapter.submitItems(resource.data as List<DiffItem>?, null)
            }
        }
    }
}
