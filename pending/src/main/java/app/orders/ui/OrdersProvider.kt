/*
 * Supplies the orders screen's values by index: invoke() maps localIndex 0–9 onto the adapter's
 * event flows, the view model factory, a configured state section or a new search adapter, and any
 * other index onto addFlow. Index 2 acts instead of returning a value, following the empty-state
 * link, and the section built by index 4 calls back into it.
 */
package app.orders.ui

import androidx.navigation.fragment.findNavController
import app.analytics4.ItemDiffCallback
import app.cart.FavoriteSearchAdapter
import app.cart.ItemActions
import app.errors.navigateWithDefaultSource
import app.items.StateSection
import app.items.StateTexts
import app.myreviews.LambdaDispatcher
import com.quarovex.saas.directions.R
import kotlinx.coroutines.flow.b

class OrdersProvider(private val fragment: OrderedItemsFragment, private val localIndex: Int) :
    () -> Any?
{
    override fun invoke(): Any? {
        when (localIndex) {
            0 -> return fragment.itemsAdapter.clickFlow
            1 -> return fragment.itemsAdapter.viewFlow
            2 -> {
                // Read at call time, so the current link is used; if the state, meta, empty info,
                // button or link is null, nothing navigates.
                val emptyInfo = fragment.viewModel.totalState.value?.itemsMeta?.emptyInfo
                emptyInfo?.button?.link?.let { link ->
                    navigateWithDefaultSource(link, fragment.findNavController())
                }
                // Unit comes back whether or not navigation happened.
                return Unit
            }
            3 -> return fragment.viewModelFactory
            4 -> return StateSection(
                StateTexts().apply {
                    setEmptyTitle(fragment.getString(R.string.label_empty_orders_subtitle))
                    setEmptyMessage(fragment.getString(R.string.label_empty_orders))
                    setEmptyAction(fragment.getString(R.string.label_catalog))
                    setErrorAction(fragment.getString(R.string.button_retry))
                    setLoadMessage(fragment.getString(R.string.label_orders_updating))
                    showProgress = true
                    fillHeight = true
                }
            ).apply {
                // StateSection runs onActionClick from the error state, so retry reloads the list,
                // and onRetryClick from the empty state, which follows its link through index 2.
                onActionClick = { fragment.itemsAdapter.retry() }
                // A fresh provider is stored instead of a captured link, so a later click still
                // reads the latest state.
                onRetryClick = OrdersProvider(fragment, 2)
            }
            // Built anew on each call, separate from the fragment's itemsAdapter.
            5 -> return FavoriteSearchAdapter(ItemDiffCallback).apply { onShowChanged = LambdaDispatcher(fragment, 19) }
            6 -> return fragment.itemsAdapter.favoriteFlow
            7 -> return ItemActions.debouncedChanges(fragment.itemsAdapter)
            8 -> return fragment.itemsAdapter.selectFlow.b()
            9 -> return fragment.itemsAdapter.removeFlow
            else -> return fragment.itemsAdapter.addFlow
        }
    }
}
