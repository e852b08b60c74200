/*
 * Index-keyed provider over a CartFragment: each index either returns one of the favoritesAdapter
 * flows, the view-model factory or a newly built empty-state section, or performs an action and
 * returns Unit. The return type is Any, so callers must know which index yields which value and
 * cast it.
 */
package cart.items

import androidx.navigation.fragment.findNavController
import app.common.FlowConverters
import app.items.StateSection
import app.items.StateTexts
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.ui.items_cart.CartFragment
import kotlinx.coroutines.flow.merge

internal class CartFragmentAccessor (
    private val fragment: CartFragment,
    private val index: Int
) : () -> Any {
    override operator fun invoke(): Any {
        return when (index) {
            0 -> fragment.favoritesAdapter.itemClickFlow
            1 -> listOf(fragment.favoritesAdapter.quantityFlow, fragment.favoritesAdapter.removeFlow).merge()
            2 -> fragment.favoritesAdapter.similarFlow
            3 -> fragment.favoritesAdapter.favoriteFlow
            // navigate returns Unit, so index 4 yields Unit after navigating with
            // ActionToHomeAndTopDirections.
            4 -> fragment.findNavController().navigate(ActionToHomeAndTopDirections())
            5 -> {
                val retryCounter = fragment.viewModel.countState
                // Increments countState by one, e.g. 2 becomes 3; the block then returns Unit
                // explicitly because an assignment is not an expression.
                retryCounter.value = retryCounter.value + 1
                Unit
            }
            6 -> fragment.viewModelFactory
            7 -> fragment.favoritesAdapter.placeholderFlow
            8 -> FlowConverters.throttle(fragment.favoritesAdapter.checkboxFlow, 500L)
            else -> {
                val data = StateTexts()
                data.emptyTitle = fragment.getString(R.string.title_empty_cart)
                data.emptyMessage = fragment.getString(R.string.label_empty_cart)
                data.emptyImageRes = R.drawable.empty_cart
                data.showProgress = true
                data.loadMessage = fragment.getString(R.string.loading_items)
                data.emptyAction = fragment.getString(R.string.button_goto_top)
                data.errorAction = fragment.getString(R.string.button_retry_again)
                data.fillHeight = true
                // The section's retry callback runs index 4, the navigation, and its action
                // callback runs index 5, the counter increment, each through a fresh accessor.
                StateSection(data).apply {
                    onRetryClick = { CartFragmentAccessor(fragment, 4)() }
                    onActionClick = { CartFragmentAccessor(fragment, 5)() }
                }
            }
        }
    }
}
