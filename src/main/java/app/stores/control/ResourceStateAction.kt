/*
 * Shows a stores resource on the list. The data goes to the stores section on every emission, and
 * the status picks the overlay that the adapter section shows.
 */
package app.stores.control

import app.errors.toErrorContent

import com.quarovex.data.valueobject.Resource
import com.quarovex.data.valueobject.StoreForControl

internal class ResourceStateAction(private val fragment: StoresControlListFragment) : suspend (Resource<out List<StoreForControl>>) -> Unit {
    override suspend fun invoke(resource: Resource<out List<StoreForControl>>) {
        // Data is passed first whatever the status, so a loading or error resource with null data
        // also reaches submitItems.
        fragment.storesSection.submitItems(
            resource.data,
            null
        )

        when (resource.status) {
            Resource.Status.LOADING -> {
                fragment.adapterSection.setFillHeight(true)
                fragment.adapterSection.showLoading()
            }

            Resource.Status.SUCCESS -> {
                // Null or empty data counts as empty and shows the empty state; any stores hide
                // the overlay.
                if (resource.data.isNullOrEmpty()) {
                    fragment.adapterSection.setFillHeight(false)
                    fragment.adapterSection.showEmptyState()
                } else {
                    fragment.adapterSection.hide()
                }
            }

            Resource.Status.ERROR -> {
                // An error status without an error leaves the overlay as it was.
                resource.error?.let { error ->
                    fragment.adapterSection.setFillHeight(false)
                    fragment.adapterSection.showError(
                        error.toErrorContent(fragment.requireContext())
                    )
                }
            }
        }
    }
}
