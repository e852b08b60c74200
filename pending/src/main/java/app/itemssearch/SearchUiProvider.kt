/*
 * Supplies the search fragment's lazily built parts, with the part chosen by kind. These are the
 * view model factory, sections and adapters, and flows from the items adapter, some with handlers
 * attached through onEach. It also covers retry and empty-state actions. Section callbacks are
 * wired back through SearchResultCallback and further SearchUiProvider instances, so each kind
 * number must match what the fragment expects.
 */
package app.itemssearch

import app.items.FocusSection
import app.items.HorizontalWrapperSection
import app.items.StateSection
import app.items.StateTexts
import app.items.TextHeaderSection
import android.graphics.Rect
import androidx.navigation.fragment.findNavController
import app.analytics4.CartItemsAdapter
import app.cart.FavoriteSearchAdapter
import app.cart.debouncedChanges
import app.errors.navigateWithDefaultSource
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.ui.items_search.ItemsSearchFragment
import coroutines.dp
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.onEach

class SearchUiProvider(
        val fragment: ItemsSearchFragment,
        val kind: Int
) : () -> Any? {

override fun invoke(): Any? {
    when (kind) {
         0 -> {
            return fragment.viewModelFactory
        }
         1 -> {
            // The empty-change callback uses kind 4, so the clear-history row tracks this
            // section's emptiness.
            return ShowError().apply {
                onEmptyChanged = SearchResultCallback(fragment, 4)
            }
        }
         2 -> {
            return TextHeaderSection(fragment.getString(R.string.label_categories)).apply {
                // The categories header starts hidden; kind 3 callbacks later show it only when
                // its source is not empty.
                setShown(false, false)
                margins = Rect(16, 16, 8, 8)
            }
        }
         3 -> {
            return ShowError().apply {
                onEmptyChanged = SearchResultCallback(fragment, 3)
            }
        }
         4 -> {
            // Empty changes toggle the city section through kind 1; show changes pass to the state
            // section through kind 2.
            return FavoriteSearchAdapter(CartItemsAdapter).apply {
                onEmptyChanged = SearchResultCallback(fragment, 1)
                onShowChanged = SearchResultCallback(fragment, 2)
            }
        }
         5 -> {
            // The state starts as a full-screen loading message. Its action button retries paging
            // (kind 8), its message links navigate (kind 0) and its retry runs the empty-state
            // button logic (kind 9).
            return StateSection(
                        StateTexts().apply {
                            this.message = fragment.getString(R.string.loading_items)
                            this.loading = true
                            this.emptyImageId = R.drawable.empty_search
                            this.errorAction = fragment.getString(R.string.button_retry_again)
                            this.fillScreen = true
                        }
                ).apply {
                    onActionClick = SearchUiProvider(fragment, 8)
                    messageLinkClick = SearchResultCallback(fragment, 0)
                    onRetryClick = SearchUiProvider(fragment, 9)
                }
        }
         6 -> {
            return fragment.itemsAdapter.favoriteFlow

                    .onEach(SelectedItemLambda(fragment))
        }
         7 -> {
            return fragment.itemsAdapter.debouncedChanges
                    .onEach(ItemBuyHandler(fragment))
        }
         8 -> {
            return fragment.itemsAdapter.retry()
        }
         9 -> {
            // The empty-state button link comes from the current results meta. The reset-filters
            // link resets the view model's filters instead of navigating, and a null link does
            // nothing.
            val link = fragment.viewModel.itemsState.value?.itemsMeta?.emptyInfo?.button?.link
            if (link == "ma://resetfilters") {
                fragment.viewModel.resetFilters()
            } else if (link != null) {
                link.navigateWithDefaultSource(fragment.findNavController())
            }
            // Unit is returned so the callback satisfies the () -> Any? shape even when nothing
            // happens.
            return Unit
        }
         10 -> {
            return fragment.itemsAdapter.selectFlow.asSharedFlow()
                    .onEach(ItemAddHandler(fragment))
        }
         11 -> {
            return fragment.itemsAdapter.removeFlow
        }
         12 -> {
            return fragment.itemsAdapter.addFlow.onEach {
                            // Each added item is reported as a search hit with source 2, tagged
                            // with its id and position.
                            fragment.viewModel.searchItems(it.id, it.pos, 2)
                        }
        }
         13 -> {
            return fragment.itemsAdapter.clickFlow
        }
         14 -> {
            return fragment.itemsAdapter.viewFlow
        }
         else -> {
            // Categories sit in a horizontal wrapper after a focus section, shown regardless of
            // fill, with 16dp start padding.
            return HorizontalWrapperSection(
                        title = null,
                        showWhenFilled = false,
                        minWidth = 0.dp,
                        maxWidth = 16.dp,
                        paddingStart = 16.dp,
                        sections = arrayOf(FocusSection(), fragment.categoriesAdapter)
                )
        }
    }
}
}
