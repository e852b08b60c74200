/*
 * Renders one cart Resource emission onto the CartFragment's views and adapters. A loading state
 * either shows the loading banner when nothing is displayed yet or only disables checkout. Any
 * other state sets the bottom bar, checkout, share menu, select-all and delete controls from the
 * items' checked flags, then submits the list and overlays an error banner if the resource carries
 * one.
 */
package cart.items

import androidx.core.view.isVisible
import com.quarovex.data.valueobject.Item
import com.quarovex.data.valueobject.Resource
import com.quarovex.saas.ma.ui.items_cart.CartFragment
import app.errors.toErrorContent

class CartStateLambda(private val fragment: CartFragment) : suspend (Resource<*>) -> Unit {
    override suspend fun invoke(resource: Resource<*>) {
            val bannerAdapter = fragment.bannerAdapter
            when (resource.status) {
                Resource.Status.LOADING -> {
                    when {
                        // When items are already on screen, the list stays and only checkout is
                        // blocked; the next non-loading state sets checkout again.
                        fragment.favoritesAdapter.currentItems.isEmpty() -> {
                            bannerAdapter.value.showLoading()
                            fragment.viewBinding.bottomContainer.isVisible = false
                        }
                        else -> fragment.viewBinding.checkout.isEnabled = false
                    }
                }
                else -> {
                    // A null list and an empty list lead to the same result. For example, two
                    // items with one checked give select-all false, with delete and share visible.
                    val items = resource.data as List<Item>?
                    val hasItems = items?.isNotEmpty() == true
                    fragment.viewBinding.bottomContainer.isVisible = hasItems
                    fragment.viewBinding.checkout.isEnabled = hasItems
                    fragment.shareMenuItem?.isVisible = items?.any { it.isChecked } == true
                    when {
                        items.isNullOrEmpty() -> bannerAdapter.value.showEmptyState()
                        else -> bannerAdapter.value.hide()
                    }
                    // Select-all state is null while there is no data
                    fragment.recommendationsAdapter.setItem(items?.all { it.isChecked })
                    fragment.recommendationsAdapter.apply {
                        deleteVisible = items?.any { it.isChecked } == true
                        notifyPayload(null)
                    }
                    fragment.recommendationsAdapter.setShown(!items.isNullOrEmpty(), false)
                    fragment.favoritesAdapter.submitItems(items, null)
                    fragment.footerAdapter.value.setShown(!items.isNullOrEmpty(), false)
                    // This runs after hide or showEmptyState, so an error banner replaces
                    // whichever of them was just applied.
                    resource.error?.let { bannerAdapter.value.showError(it.toErrorContent(fragment.requireContext())) }
                }
            }
    }
}
