package com.quarovex.saas.ma.ui.items_top

import adapters.FooterAdapter
import app.items.SectionAdapter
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
import cart.CartItemsAdapter
import com.quarovex.saas.directions.R
import databinding.FragmentItemsTopBinding
import app.ui.SectionDividerDecoration
import app.errors.isLowEndDevice
import app.checkout.ui.FiltersAdapter
import app.items.top.ItemsTopViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.delegate.viewBinding

class ItemsTopFragment(
    val viewModelFactory: ViewModelProvider.Factory,
) : BaseCartFragment(false) {

    override val viewModel: ItemsTopViewModel by viewModels { viewModelFactory }

    val viewBinding by viewBinding(FragmentItemsTopBinding::bind)

    /**
     * The footer's retry goes to cartAdapter, so a failed page load can be retried from the footer
     * row.
     */
    val footerAdapter by lazy { FooterAdapter { cartAdapter.retry() } }
    val cartAdapter by lazy { CartItemsAdapter() }

    /**
     * These click streams come from cartAdapter, which is created on first access through its lazy
     * delegate.
     */
    override val removeClicks: Flow<*> by lazy { cartAdapter.removeClicks }
    override val countChanges: Flow<*> by lazy { cartAdapter.countChanges }
    override val notifyClicks: Flow<*> by lazy { cartAdapter.notifyClicks }
    override val addClicks: Flow<*> by lazy { cartAdapter.addClicks }
    override val itemClicks: Flow<*> by lazy { cartAdapter.itemClicks }
    override val analogClicks: Flow<*> by lazy { cartAdapter.analogClicks }
    override val favoriteClicks: Flow<*> by lazy { cartAdapter.favoriteClicks }

    override val filtersAdapter: FiltersAdapter?
        get() = null

    override val primaryName: String
        get() = "Сегодня в топе"

    override fun updateCartItems(cartItems: List<*>) {
        cartAdapter.setCartItems(cartItems)
    }

    override fun updateFavsItems(favsItems: List<*>) {
        cartAdapter.setFavsItems(favsItems)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scrolls to the top after a refresh ends, but only when the list already sits at the top.
        // Rows added above stay in view, and a user who has scrolled down is not moved.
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

        // On low-end devices the item animator is removed, so list changes apply without
        // animation.
        if (requireContext().isLowEndDevice) {
            viewBinding.recyclerView.itemAnimator = null
        }

        val concatAdapter = ConcatAdapter()
        // The order sets the screen order: section header, then paged items, then the load-state
        // footer.
        concatAdapter.addAdapters(SectionAdapter(), cartAdapter, footerAdapter)
        viewBinding.recyclerView.adapter = concatAdapter

        val drawable = ContextCompat.getDrawable(requireActivity(), R.drawable.divider_light)
        // This cast assumes the layout gives the list a LinearLayoutManager. Any other manager
        // throws ClassCastException.
        val orientation = (viewBinding.recyclerView.layoutManager as LinearLayoutManager).orientation
        val sectionDividerDecoration = SectionDividerDecoration(drawable, orientation, false, true)

        // Dividers are drawn only for cartAdapter's rows.
        sectionDividerDecoration.addSection(cartAdapter)
        viewBinding.recyclerView.addItemDecoration(sectionDividerDecoration)

        // submitData is bound to the view lifecycle, so paging stops when the view is destroyed.
        viewModel.pagingData.observe(viewLifecycleOwner) { pagingData ->
            cartAdapter.submitData(viewLifecycleOwner.lifecycle, pagingData)
        }
    }

    override val layoutId: Int = R.layout.fragment_items_top
}
