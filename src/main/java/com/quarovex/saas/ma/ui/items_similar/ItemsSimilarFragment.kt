/*
 * Shows items similar to a source item on the shared cart screen base and gives that base the
 * streams and adapters it works with. Each observe override either passes on a view-model flow or
 * merges one with an event flow from FavoriteSearchAdapter, so the base collects both as one
 * stream. onViewCreated sets up the search bar, the filter chip list and the paged main list. It
 * starts collecting paging data while the view is STARTED, and only after that sets the source id
 * on the view model. Cart quantities and favourite lists passed to submitItems and submitStores
 * are forwarded to the adapter.
 */
package com.quarovex.saas.ma.ui.items_similar

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import app.cart.BaseCartFragment
import app.cart.FavoriteSearchAdapter
import com.quarovex.data.valueobject.Item
import com.quarovex.saas.directions.ActionToSearch
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.databinding.FragmentItemsBinding
import app.ui.SectionDividerDecoration
import app.delegate.viewBinding
import app.errors.hasRecognitionService
import app.errors.isLowEndDevice
import app.checkout.ui.FiltersAdapter
import itemssimilar.ItemsSimilarArgs
import app.itemsimilar.ItemsSimilarViewModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.merge
import app.cart.ItemActions.Companion.debouncedChanges
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.emptyFlow
import androidx.paging.PagingData
import app.analytics4.ItemSource
import app.items.DiffItem
import com.quarovex.data.valueobject.CartItem
import com.quarovex.data.valueobject.FavoriteItem
import app.items.FocusSection
import app.items.StateSection

class ItemsSimilarFragment(
    val viewModelFactory: ViewModelProvider.Factory,
) : BaseCartFragment(true), ItemSource {

    /**
     * The view model is created through the injected factory, and createAdapter hands this same
     * object to the base.
     */
    val viewModel: ItemsSimilarViewModel by viewModels { viewModelFactory }

    val favoritesAdapter: StateSection by lazy {
        StateSection { cartAdapter.retry() }
    }

    val cartAdapter: FavoriteSearchAdapter by lazy {
        FavoriteSearchAdapter(this)
    }

    val viewBinding by viewBinding(FragmentItemsBinding::bind)

    /**
     * One instance serves as filtersAdapter, as the extra section and as the chip list set up in
     * onViewCreated.
     */
    private val decorationAdapter: FiltersAdapter by lazy {
        FiltersAdapter()
    }

    private val navArgs: ItemsSimilarArgs by navArgs()

    override val layoutId: Int = R.layout.fragment_items

    // With the rows' taps (an item, its cart and favourite buttons, similar items, ordered-earlier and
    // availability) and the filter chips, which the cart base's startLifecycleFlow handles.
    override fun observeLoading() = merge(viewModel.loading, cartAdapter.messages)
    override fun observeSelection() = cartAdapter.debouncedChanges()
    override val filtersAdapter get() = decorationAdapter

    override val primaryName: String = "Похожие товары"

    override fun observeFavorites() = viewModel.favorites

    /**
     * merge collects both flows concurrently and emits their values in arrival order, so a value
     * carries no mark of which flow it came from.
     */
    override fun observeTotals() = merge(viewModel.totals, cartAdapter.removeEvents)

    override fun observeNavigation() = merge(viewModel.navigation, cartAdapter.buyEvents)

    override fun observeCartItems() = merge(viewModel.items, cartAdapter.decrementEvents)

    override fun getExtraSection(): FiltersAdapter = decorationAdapter

    override fun observeMessages() = viewModel.messages

    override fun observeErrors() = merge(viewModel.errors, cartAdapter.navigationEvents)

    /**
     * An empty flow completes at once, so this screen delivers no warnings.
     */
    override fun observeWarnings(): Flow<String?> = emptyFlow()

    override fun createAdapter() = viewModel

    // The list's rows are reported as shown on this screen.
    override val place get() = primaryName
    override val title: String? get() = null

    override fun submitItems(cartItems: List<CartItem>) {
        cartAdapter.updateCartQuantities(cartItems)
    }

    override fun submitStores(favsItems: List<FavoriteItem>) {
        cartAdapter.updateFavorites(favsItems)
    }

    /**
     * For example, id 42 gives a single entry whose value is a map holding Id to 42.
     */
    override suspend fun fetchData(): Map<String, Any> {
        return mapOf("Исходный товар" to mapOf("Id" to navArgs.id))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The catalogue hint string is placed in the search field as its text, not as its hint.
        viewBinding.includedSearchBar.searchText.setText(getString(R.string.hint_search_items_in_catalog))
        // The voice button is shown only where a speech recognition service exists.
        viewBinding.includedSearchBar.searchSpeech.isVisible = requireContext().hasRecognitionService

        viewBinding.includedFilters.recyclerView.adapter = ConcatAdapter(
            FocusSection(),
            decorationAdapter,
        )

        if (requireContext().isLowEndDevice) {
            viewBinding.recyclerView.itemAnimator = null
        }
        // Because view types are not isolated, the child adapters share one view-type space, so an
        // equal type id in any of them must mean the same kind of row.
        viewBinding.recyclerView.adapter = ConcatAdapter(
            ConcatAdapter.Config.Builder().setIsolateViewTypes(false).build(),
            FocusSection(),
            cartAdapter,
            favoritesAdapter,
        )

        val dividerLight = ContextCompat.getDrawable(requireActivity(), R.drawable.divider_light)
        val dividerDecoration = SectionDividerDecoration(
            dividerLight,
            (viewBinding.recyclerView.layoutManager as LinearLayoutManager).orientation,
            true,
            true,
        )
        dividerDecoration.addSection(cartAdapter)
        viewBinding.recyclerView.addItemDecoration(dividerDecoration)

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // collectLatest cancels the previous submission when new PagingData arrives, and
                // the cast treats the page rows as DiffItem.
                viewModel.pagingFlow.collectLatest { cartAdapter.submitPagingData(it as PagingData<DiffItem>) }
            }
        }

        // A non-positive id means there is no source item
        viewModel.itemId.value = navArgs.id.takeIf { it > 0 }
    }

    /**
     * Picks the animation toward recording or back to the voice icon and starts it; the !! throws
     * if the drawable cannot be created.
     */
    override fun setListening(recording: Boolean) {
        val drawable = AnimatedVectorDrawableCompat.create(
            requireContext(),
            if (recording) R.drawable.avd_voice_to_record else R.drawable.avd_record_to_voice,
        )!!
        viewBinding.includedSearchBar.searchSpeech.setImageDrawable(drawable)
        drawable.start()
    }

    override fun onSpeechResult(result: String) {
        // The recognised text opens the search screen.
        findNavController().navigate(ActionToSearch(result, true))
    }
}
