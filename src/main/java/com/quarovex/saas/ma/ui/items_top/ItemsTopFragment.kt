/*
 * Shows a paged list of top items in one RecyclerView and supplies the cart base fragment's flows
 * from a single FavoriteSearchAdapter. The view model provides the paging data, cart items and
 * favourites, and the base fragment reads them through the observe overrides. The base fragment
 * pushes lists back through submitItems and submitStores, which update quantities and hearts in
 * the same adapter. In onViewCreated, two collectors watch the adapter's load states: one returns
 * the list to its top after a refresh, and one drives the state row at the end. The rows are a
 * FocusSection header, the items, then that state row.
 */
package com.quarovex.saas.ma.ui.items_top

import app.cart.ItemActions.Companion.debouncedChanges
import app.items.StateSection
import app.items.FocusSection
import adapters.addAdapters
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import app.cart.BaseCartFragment
import app.cart.FavoriteSearchAdapter
import app.analytics4.ItemSource
import app.navigation.getCartQuantity
import com.quarovex.data.valueobject.CartItem
import com.quarovex.data.valueobject.FavoriteItem
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.merge
import com.quarovex.saas.directions.R
import databinding.FragmentItemsTopBinding
import app.ui.SectionDividerDecoration
import app.errors.isLowEndDevice
import app.checkout.ui.FiltersAdapter
import app.items.top.ItemsTopViewModel
import app.items.top.LoadStateCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.delegate.viewBinding

/**
 * The view model factory comes in through the constructor, so the system can only recreate this
 * fragment through a FragmentFactory that supplies it.
 */
class ItemsTopFragment(
    val viewModelFactory: ViewModelProvider.Factory,
) : BaseCartFragment(false), ItemSource {

    val viewModel: ItemsTopViewModel by viewModels { viewModelFactory }

    val viewBinding by viewBinding(FragmentItemsTopBinding::bind)

    /**
     * Tapping retry in the state row calls retry on the paging adapter, which repeats the failed
     * page load; the lambda only looks up cartAdapter at tap time.
     */
    val footerAdapter by lazy { StateSection { cartAdapter.retry() } }
    /** The state section, under the name its collectors read it by. */
    val favsAdapter get() = footerAdapter
    val cartAdapter by lazy { FavoriteSearchAdapter(this) }

    /**
     * These are lazy, so each adapter getter runs once per fragment instance and every reader gets
     * the same Flow object.
     */
    val removeClicks: Flow<*> by lazy { cartAdapter.getRemoveFlow() }
    val countChanges: Flow<*> by lazy { cartAdapter.incrementEvents }
    val notifyClicks: Flow<*> by lazy { cartAdapter.messages }
    val addClicks: Flow<*> by lazy { cartAdapter.getAddFlow() }
    val itemClicks: Flow<*> by lazy { cartAdapter.getViewFlow() }
    val analogClicks: Flow<*> by lazy { cartAdapter.decrementEvents }
    val favoriteClicks: Flow<*> by lazy { cartAdapter.getFavoriteFlow() }

    // The list's errors are its pages' load errors, with the rows' ordered-earlier taps that the cart
    // base's startLifecycleFlow handles; the cart and favourites are the base model's, the cart's with
    // the rows' action taps (similar items, a pre-order or a discounted offer).
    override fun observeErrors(): Flow<Any?> = merge(cartAdapter.differ.loadStateFlow.mapNotNull { (it.refresh as? LoadState.Error)?.error }, cartAdapter.navigationEvents)
    override fun observeWarnings(): Flow<String?> = emptyFlow()
    /**
     * The repository's cart count and the adapter's remove events are merged into the single
     * totals stream the base fragment reads.
     */
    override fun observeTotals() = merge(viewModel.itemsRepository.getCartQuantity(), cartAdapter.removeEvents)
    /**
     * Decrement events from the rows are merged into the cart items stream alongside the view
     * model's cart contents.
     */
    override fun observeCartItems() = merge(viewModel.cartItems, analogClicks)
    override fun observeFavorites() = viewModel.favoriteItems
    override fun createAdapter() = viewModel
    // The rows' taps, which the cart base's startLifecycleFlow handles: a row opens its item, its
    // heart toggles the favourite, its stepper changes the cart.
    override fun observeLoading(): Flow<*> = notifyClicks
    override fun observeNavigation(): Flow<Any?> = cartAdapter.buyEvents
    /**
     * The stepper's changes are debounced by the ItemActions extension before they reach the base
     * fragment.
     */
    override fun observeSelection(): Flow<*> = cartAdapter.debouncedChanges()

    // The list's rows are reported as shown on this screen.
    override val place get() = primaryName
    override val title: String? get() = null

    override fun getExtraSection(): FiltersAdapter? = null

    /**
     * This fixed title is also returned as place, so analytics and the screen header use the same
     * text.
     */
    override val primaryName: String
        get() = "Сегодня в топе"

    /**
     * The cart list from the base fragment only updates quantities on rows already loaded; it does
     * not change which pages are shown.
     */
    override fun submitItems(cartItems: List<CartItem>) {
        cartAdapter.updateCartQuantities(cartItems)
    }

    override fun submitStores(favsItems: List<FavoriteItem>) {
        cartAdapter.updateFavorites(favsItems)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // flowWithLifecycle stops this collector below STARTED. A finished refresh scrolls to
        // position 0 only when canScrollVertically(-1) is false, meaning the list is already at
        // its top, so a user who has scrolled down keeps their place.
        cartAdapter.differ.loadStateFlow
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach { loadState ->
                if (loadState.refresh is LoadState.NotLoading &&
                    !viewBinding.recyclerView.canScrollVertically(-1)
                ) {
                    viewBinding.recyclerView.scrollToPosition(0)
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
        // The state row shows the pages' loading, an empty top or a load error.
        cartAdapter.differ.loadStateFlow
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach(LoadStateCollector(this))
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // Removing the item animator stops change animations on devices flagged as low end.
        if (requireContext().isLowEndDevice) {
            viewBinding.recyclerView.itemAnimator = null
        }

        val concatAdapter = ConcatAdapter()
        // The adapters' order here is the order on screen: header first, then the items, then the
        // state row.
        concatAdapter.addAdapters(FocusSection(), cartAdapter, footerAdapter)
        viewBinding.recyclerView.adapter = concatAdapter

        val drawable = ContextCompat.getDrawable(requireActivity(), R.drawable.divider_light)
        // The cast needs the layout to declare a LinearLayoutManager; any other layout manager
        // throws ClassCastException here.
        val orientation = (viewBinding.recyclerView.layoutManager as LinearLayoutManager).orientation
        val sectionDividerDecoration = SectionDividerDecoration(drawable, orientation, false, true)

        // Only the item section is registered with the divider decoration.
        sectionDividerDecoration.addSection(cartAdapter)
        viewBinding.recyclerView.addItemDecoration(sectionDividerDecoration)

        // Observed with viewLifecycleOwner, so a recreated view subscribes again; each submitData
        // call replaces the adapter's previous paging generation.
        viewModel.pagingData.observe(viewLifecycleOwner) { pagingData ->
            cartAdapter.submitData(viewLifecycleOwner.lifecycle, pagingData)
        }
    }

    override val layoutId: Int = R.layout.fragment_items_top
}
