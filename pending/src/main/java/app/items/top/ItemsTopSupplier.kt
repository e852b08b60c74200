/*
 * Maps an integer kind to one zero-argument action or provider bound to an ItemsTopFragment, so
 * the fragment can hand out plain function objects. Some kinds read flows from the fragment's
 * cartAdapter. One builds the StateSection, whose click handlers are themselves instances of this
 * class. Another builds a FavoriteSearchAdapter wired to ItemsTopCallback kind 1.
 */
package app.items.top

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController

import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.ui.items_top.ItemsTopFragment

import app.analytics4.BindingFactory
import app.cart.FavoriteSearchAdapter
import app.cart.ItemActions
import app.items.StateSection
import app.items.StateTexts

import kotlinx.coroutines.flow.FlowKt

/** Parameterless actions and providers of [ItemsTopFragment]; [kind] selects which one runs. */
internal class ItemsTopSupplier(
    private val fragment: ItemsTopFragment,
    private val kind: Int,
) : () -> Any? {
    /**
     * Kinds 0 to 10 each have their own branch; 11 and every other value, negatives included, fall
     * through to cartFlow. Action kinds return Unit.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> fragment.cartAdapter.viewFlow
        1 -> fragment.findNavController().navigate(ActionOnlyNavDirections(R.id.action_to_catalog))
        2 -> fragment.cartAdapter.retry()
        3 -> fragment.viewModelFactory
        // Builds the empty, loading and error texts from string resources, then hands the section
        // instances of kinds 1 and 2 as its click handlers.
        4 -> fragment.run {
            val texts = StateTexts()
            texts.setEmptyTitle(getString(R.string.title_empty_top))
            texts.setEmptyMessage(getString(R.string.label_empty_top))
            texts.emptyImageRes = R.drawable.empty_top
            texts.showProgress = true
            texts.setLoadMessage(getString(R.string.loading_items))
            texts.setEmptyAction(getString(R.string.button_goto_catalog))
            texts.setErrorAction(getString(R.string.button_retry_again))
            texts.fillHeight = true
            val stateSection = StateSection(texts)
            stateSection.onRetryClick = ItemsTopSupplier(this, 1)
            stateSection.onActionClick = ItemsTopSupplier(this, 2)
            return@run stateSection
        }
        5 -> FavoriteSearchAdapter(BindingFactory.INSTANCE).apply {
            onShowChanged = ItemsTopCallback(fragment, 1)
        }
        6 -> fragment.cartAdapter.favoriteFlow
        7 -> ItemActions.debouncedChanges(fragment.cartAdapter)
        8 -> FlowKt.b(fragment.cartAdapter.selectFlow)
        9 -> fragment.cartAdapter.removeFlow
        10 -> fragment.cartAdapter.addFlow
        else -> fragment.cartAdapter.cartFlow
    }
}
