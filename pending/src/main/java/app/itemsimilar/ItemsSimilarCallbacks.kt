/*
 * Acts as a single Function0 that the fragment can hand out as any of several lazy factories or
 * click handlers, choosing its result by the index fixed at construction. Most indices return a
 * flow or member of the fragment's cart adapter. Others build a state section or a favorite-search
 * adapter, or perform an action and return Unit. The fragment is read each time invoke runs, not
 * when the object is created.
 */
package app.itemsimilar

import androidx.navigation.fragment.findNavController
import app.cart.FavoriteSearchAdapter
import app.cart.debouncedChanges
import app.errors.navigateWithDefaultSource
import app.items.StateSection
import app.items.StateTexts
import app.myreviews.LambdaDispatcher
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.ui.items_similar.ItemsSimilarFragment
import kotlinx.coroutines.flow.asSharedFlow

class ItemsSimilarCallbacks(private val fragment: ItemsSimilarFragment, private val index: Int) : Function0<Any> {

    override fun invoke(): Any {
        return when (index) {
            0 -> fragment.defaultViewModelProviderFactory
            1 -> fragment.cartAdapter.viewFlow
            2 -> fragment.cartAdapter.retry()
            3 -> {
                // The nullable chain gives null when any link of the empty-state button is
                // missing; the safe call below then makes this case do nothing.
                val deepLink = fragment.createAdapter().meta.value?.itemsMeta?.emptyInfo?.button?.link

                // This one link resets the filters in place instead of navigating.
                if (deepLink == "ma://resetfilters") {
                    fragment.createAdapter().resetFilters()
                } else {
                    deepLink?.navigateWithDefaultSource(fragment.findNavController())
                }
                // Returning Unit lets this action branch yield an Any like the others.
                Unit
            }
            4 -> StateSection(
                StateTexts().apply {
                    emptyTitle = fragment.getString(R.string.title_empty_search)
                    loadMessage = fragment.getString(R.string.loading_items)
                    showProgress = true
                    emptyImageRes = R.drawable.empty_search
                    errorAction = fragment.getString(R.string.button_retry_again)
                    fillHeight = true
                }
            ).also { section ->
                section.onActionClick = ItemsSimilarCallbacks(fragment, 2)
                section.onRetryClick = ItemsSimilarCallbacks(fragment, 3)
            }
            5 -> FavoriteSearchAdapter(null).also {
                it.onShowChanged = LambdaDispatcher(fragment, 7)
            }
            6 -> fragment.cartAdapter.favoriteFlow
            7 -> fragment.cartAdapter.debouncedChanges()
            8 -> fragment.cartAdapter.selectFlow.asSharedFlow()
            9 -> fragment.cartAdapter.removeFlow
            10 -> fragment.cartAdapter.addFlow
            else -> fragment.cartAdapter.clickEvents
        }
    }
}
