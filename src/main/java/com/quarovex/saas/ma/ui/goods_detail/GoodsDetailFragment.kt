/*
 * Shows one good's detail page on top of BaseCartFragment. A header row for the good, a horizontal
 * banner section and a paged list of items are chained in one ConcatAdapter that shares view types
 * and a view pool. The base class pulls its flows through the observe overrides, each a lazily
 * taken view model flow. It pushes cart and favorite lists back through submitItems and
 * submitStores. While the view is started, the good, the paged items and the share text are
 * collected, and the share text enables a menu item that passes it to shareText.
 */
package com.quarovex.saas.ma.ui.goods_detail

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.MenuProvider
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cart.BaseCartFragment
import app.cart.FavoriteSearchAdapter
import app.analytics4.ItemSource
import app.checkout.ui.FiltersAdapter
import androidx.paging.PagingData
import app.items.DiffItem
import com.quarovex.data.valueobject.CartItem
import com.quarovex.data.valueobject.FavoriteItem
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.emptyFlow
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.databinding.FragmentGoodsDetailBinding
import app.ui.SectionDividerDecoration
import app.di2.AssistedFactoryProvider
import app.goods.detail.GoodsDetailAdapter
import app.goods.detail.GoodsDetailViewModel
import app.items.ItemListSection
import app.items.HorizontalWrapperSection
import app.items.StateSection
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import app.errors.shareText
import app.delegate.viewBinding

/**
 * The AssistedFactoryProvider comes through the constructor, so a FragmentFactory must supply it
 * on both creation and re-creation.
 */
class GoodsDetailFragment constructor(
    private val abstractFactory: AssistedFactoryProvider
) : BaseCartFragment(false), MenuProvider, ItemSource {

    override val primaryName = "Детальная мегатовара"

    override val layoutId = R.layout.fragment_goods_detail

    /**
     * The view model itself is handed to the base class as its adapter.
     */
    override fun createAdapter() = viewModel

    /**
     * An empty flow completes at once without emitting, so this screen supplies no warnings.
     */
    override fun observeWarnings(): Flow<String?> = emptyFlow()

    // The list's rows are reported as shown on this screen.
    override val place get() = primaryName
    override val title: String? get() = null

    /**
     * Always returns the same lazily created FiltersAdapter.
     */
    override fun getExtraSection(): ItemListSection {
        return itemListSection
    }

    /**
     * Each observe override returns one of the lazy view model flows below, so a flow is taken
     * from the view model only when the base class first asks for it.
     */
    override fun observeLoading(): Flow<Boolean> {
        return favoritesFlow
    }

    override fun observeMessages(): Flow<String?> {
        return descriptionFlow
    }

    override fun observeNavigation(): Flow<Any?> {
        return imagesFlow
    }

    override fun observeErrors(): Flow<Any?> {
        return stockFlow
    }

    override fun observeTotals(): Flow<*> {
        return titleFlow
    }

    override fun observeSelection(): Flow<Boolean> {
        return priceFlow
    }

    override fun observeCartItems(): Flow<Any?> {
        return cartFlow
    }

    /**
     * Cart quantities from the base class go into the paged adapter's rows; favorites follow the
     * same path through submitStores.
     */
    override fun submitItems(cartItems: List<CartItem>) {
        cartAdapter.updateCartQuantities(cartItems)
    }

    override fun submitStores(favsItems: List<FavoriteItem>) {
        cartAdapter.updateFavorites(favsItems)
    }

    /**
     * The factory is built from this fragment on the first read of viewModel.
     */
    val viewModel: GoodsDetailViewModel by viewModels { abstractFactory.create(this) }
    private val viewBinding by viewBinding(FragmentGoodsDetailBinding::bind)
    /**
     * One pool is shared by the outer list and the banner section's inner list.
     */
    private val recycledViewPool by lazy { RecyclerView.RecycledViewPool() }
    private val favoritesAdapter by lazy { GoodsDetailAdapter() }
    /**
     * A retry from the loader row goes to cartAdapter.
     */
    val loaderAdapter by lazy { StateSection { cartAdapter.retry() } }
    private val bannerAdapter by lazy { HorizontalWrapperSection(recycledViewPool, false, true, 0, 0, 0, GoodsDetailAdapter()) }
    private val itemListSection: ItemListSection by lazy { FiltersAdapter() }
    val cartAdapter by lazy { FavoriteSearchAdapter(this) }
    private val favoritesFlow by lazy { viewModel.favorites }
    private val cartFlow by lazy { viewModel.cart }
    private val priceFlow by lazy { viewModel.selectedVariants }
    private val titleFlow by lazy { viewModel.totals }
    private val imagesFlow by lazy { viewModel.navigation }
    private val descriptionFlow by lazy { viewModel.messages }
    private val stockFlow by lazy { viewModel.errors }

    private var shareMenuItem: MenuItem? = null

    private var shareText: String? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The menu stays registered while the view lifecycle is at least CREATED and is removed
        // with the view, so a recreated view does not add it twice.
        requireActivity().addMenuProvider(this, viewLifecycleOwner, Lifecycle.State.CREATED)

        viewBinding.recyclerView.setRecycledViewPool(recycledViewPool)

        viewBinding.recyclerView.apply {
            // With isolated view types turned off, sections that use the same view type share view
            // holders, so equal types must inflate compatible views.
            adapter = ConcatAdapter(
                ConcatAdapter.Config.Builder().setIsolateViewTypes(false).build(),
                StateSection(),
                favoritesAdapter,
                bannerAdapter,
                cartAdapter,
                loaderAdapter
            )
            val divider = ContextCompat.getDrawable(requireActivity(), R.drawable.divider_light)
            // The cast takes the orientation from the layout's LinearLayoutManager and would throw
            // with any other manager. Only cartAdapter is registered as a divided section.
            addItemDecoration(
                SectionDividerDecoration(
                    divider,
                    (layoutManager as LinearLayoutManager).orientation,
                    true,
                    true
                ).also { it.addSection(cartAdapter) }
            )
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // All three collectors start together on STARTED and are cancelled together on stop;
            // the last one runs in the block itself and keeps it suspended.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The good heads the list, and its items follow page by page.
                launch { viewModel.goods.collect { favoritesAdapter.setItem(it) } }
                // collectLatest cancels the handling of an older PagingData as soon as a newer one
                // arrives.
                launch { viewModel.pagingData.collectLatest { cartAdapter.submitPagingData(it as PagingData<DiffItem>) } }
                viewModel.shareText.collect {
                    shareText = it
                    shareMenuItem?.isVisible = true
                }
            }
        }
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.menu_goods_detail, menu)
        shareMenuItem = menu.findItem(R.id.action_share)
        // Menu creation and the first share text can arrive in either order. This line shows the
        // item if the text came first, the collector shows it if the menu came first, and ?. skips
        // the item until the menu exists.
        shareMenuItem?.isVisible = shareText != null
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        // The share item counts as handled even when no text is held yet; any other item returns
        // false so other handlers can take it.
        return when (menuItem.itemId) {
            R.id.action_share -> {
                shareText?.let { text ->
                    requireActivity().shareText(text, getString(R.string.share_goods))
                }
                true
            }
            else -> false
        }
    }

}
