/*
 * Maps each selector number to one piece of ItemsFragment wiring. Selector 0 returns the view
 * model factory, and 1, 2, 5, 8 and any unmatched value return flows of the cart adapter.
 * Selectors 9 and 10 derive values from that adapter, 3 and 4 run click actions and return Unit,
 * and 6 and 7 build a configured state section or favorite-search adapter. The fragment is read on
 * every invoke, so each call sees its current properties.
 */
package app.items2

import app.items.StateSection
import app.items.StateTexts
import androidx.navigation.fragment.findNavController
import app.cart.FavoriteSearchAdapter
import app.cart.debouncedChanges
import app.errors.navigateWithDefaultSource
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.ui.items.ItemsFragment
import kotlinx.coroutines.flow.FlowKt

/** Lazy values and click callbacks of [ItemsFragment], picked by [selector]. */
internal class ItemsActionLambda(
    private val fragment: ItemsFragment,
    private val selector: Int,
) : Function0<Any?> {

    /**
     * There is no range check, so any selector outside 0 to 10 falls to the else branch: 11 and -1
     * both return removeFlow.
     */
    override fun invoke(): Any? {
        return when (selector) {
            0 -> fragment.viewModelFactory
            1 -> fragment.cartAdapter.addFlow
            2 -> fragment.cartAdapter.updateFlow
            3 -> { fragment.cartAdapter.retry(); Unit }
            4 -> {
                fragment.createAdapter()._meta.value
                    ?.toSafeMeta()
                    ?.emptyInfo
                    ?.button
                    ?.action
                    ?.let { buttonText ->
                        if (buttonText == "ma://resetfilters") {
                            fragment.createAdapter().resetFilters()
                        } else {
                            buttonText.navigateWithDefaultSource(fragment.findNavController())
                        }
                    }
                Unit
            }
            5 -> fragment.cartAdapter.viewFlow
            // Builds the state section with search-specific texts. Its onActionClick retries the
            // cart adapter, while onRetryClick runs the same meta button action as selector 4.
            6 -> {
                StateSection(stateTexts = StateTexts().apply {
                    emptyTitle = fragment.getString(R.string.title_empty_search)
                    loadMessage = fragment.getString(R.string.loading_items)
                    showProgress = true
                    emptyImageRes = R.drawable.empty_search
                    errorAction = fragment.getString(R.string.button_retry_again)
                    fillHeight = true
                }).apply {
                    onActionClick = { fragment.cartAdapter.retry() }
                    onRetryClick = {
                        fragment.createAdapter()._meta.value
                            ?.toSafeMeta()
                            ?.emptyInfo
                            ?.button
                            ?.action
                            ?.let { action ->
                                if (action == "ma://resetfilters") {
                                    fragment.createAdapter().resetFilters()
                                } else {
                                    action.navigateWithDefaultSource(fragment.findNavController())
                                }
                            }
                    }
                }
            }
            7 -> FavoriteSearchAdapter(null).apply {
                onShowChanged = { shown ->
                    fragment.emptyState.onShowChanged(shown)
                }
            }
            8 -> fragment.cartAdapter.favoriteFlow
            9 -> fragment.cartAdapter.debouncedChanges()
            10 -> FlowKt.b(fragment.cartAdapter.selectFlow)
            else -> fragment.cartAdapter.removeFlow
        }
    }
}
