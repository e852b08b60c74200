/*
 * Builds one piece of the favourites screen per kind: list sections for kinds 0 to 4, click
 * actions for 5 and 6, the view-model factory for 7, and merged adapter event flows from kind 8
 * on. Callers cast the Any? result themselves, as FavsFlowCollector does with kind 10.
 */
package app.flow

import android.graphics.Rect
import androidx.navigation.fragment.findNavController
import app.analytics4.PrimaryListConfig
import app.analytics4.SecondaryListConfig
import app.cart.FavoriteSearchAdapter
import app.cart.ItemActions.Companion.debouncedChanges
import app.common.DimensionUtils
import app.items.HorizontalWrapperSection
import app.items.StateSection
import app.items.StateTexts
import app.items.TextHeaderSection
import app.errors.navigateWithDefaultSource
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.ui.items_favs.ItemsFavsFragment
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.merge

// Supplies the sections, click actions and merged adapter flows of the favourites screen; kind selects which one.
class FavsSupplier(private val fragment: ItemsFavsFragment, private val kind: Int) :
    () -> Any? {
    /**
     * A getter, so findNavController runs only when a branch actually navigates.
     */
    private val navController get() = fragment.findNavController()

    override fun invoke(): Any? = when (kind) {
        0 -> HorizontalWrapperSection(
            null,
            false,
            true,
            DimensionUtils.dp(0),
            DimensionUtils.dp(16),
            DimensionUtils.dp(16),
            fragment.wishlistAdapter.value
        )
        1 -> StateSection(StateTexts().apply {
            errorAction = fragment.getString(R.string.button_retry_again)
            loadMessage = fragment.getString(R.string.loading_items)
            showProgress = true
            fillHeight = true
        }).apply {
            // Retry runs kind 5, which follows the empty-info button link; the action click runs
            // kind 6, which retries both paging adapters.
            onRetryClick = { FavsSupplier(fragment, 5)() }
            onActionClick = { FavsSupplier(fragment, 6)() }
        }
        2 -> FavoriteSearchAdapter(PrimaryListConfig).apply {
            onEmptyChanged = AddressSyncContinuation(fragment, 1)
            onShowChanged = AddressSyncContinuation(fragment, 2)
        }
        3 -> TextHeaderSection(fragment.getString(R.string.label_for_you)).apply {
            setShown(false, false)
            titleSize = 16
            // Rect fields are left 16, top 24, right 16, bottom 8, raw numbers not passed through
            // DimensionUtils.dp like kind 0's.
            margins = Rect(16, 24, 16, 8)
        }
        4 -> FavoriteSearchAdapter(SecondaryListConfig).apply {
            onEmptyChanged = AddressSyncContinuation(fragment, 0)
        }
        5 -> {
            // Each step is null-safe: a null meta state, items meta, empty info, button or link
            // makes this a no-op.
            fragment.createAdapter().metaState.value?.itemsMeta?.run {
                emptyInfo?.run {
                    button?.run { link?.let { it.navigateWithDefaultSource(navController) } }
                }
            }
            // Makes the branch result Unit whatever the run chain yields.
            Unit
        }
        6 -> {
            // Both adapters retry, so both lists reload together.
            fragment.favsAdapter.retry()
            fragment.reviewAdapter.retry()
        }
        7 -> fragment.viewModelFactory
        // Kinds 8 to 13 and the default each merge the same event flow from the favs and review
        // adapters, so one subscriber sees both lists' events in arrival order.
        8 -> merge(
            fragment.favsAdapter.getFavoriteFlow(),
            fragment.reviewAdapter.getFavoriteFlow()
        )
        9 -> merge(
            fragment.favsAdapter.debouncedChanges(),
            fragment.reviewAdapter.debouncedChanges()
        )
        // asSharedFlow exposes read-only views of each adapter's buyEvents.
        10 -> merge(
            fragment.favsAdapter.buyEvents.asSharedFlow(),
            fragment.reviewAdapter.buyEvents.asSharedFlow()
        )
        11 -> merge(
            fragment.favsAdapter.getRemoveFlow(),
            fragment.reviewAdapter.getRemoveFlow()
        )
        12 -> merge(
            fragment.favsAdapter.getAddFlow(),
            fragment.reviewAdapter.getAddFlow()
        )
        13 -> merge(
            fragment.favsAdapter.getUpdateFlow(),
            fragment.reviewAdapter.getUpdateFlow()
        )
        else -> merge(
            fragment.favsAdapter.getViewFlow(),
            fragment.reviewAdapter.getViewFlow()
        )
    }
}
