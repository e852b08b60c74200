package com.quarovex.saas.ma.ui.items_cart

import app.analytics4.create
import android.view.MenuItem
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.view.MenuProvider
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager

import ads.AdMob2AppBannerSection
import app.analytics4.AnalyticsEvent
import app.analytics4.AnalyticsReporter
import app.cart.BaseCartFragment
import app.items.StateSection
import app.ui.SectionDividerDecoration
import app.delegate.viewBinding
import app.errors.isLowEndDevice
import app.errors.navigateWithDefaultSource

import cart.items.CartFragmentAccessor
import cart.items.CartItemsAdapter
import cart.items.CartStateCollector
import cart.items.CartSummarySection
import cart.items.CartViewModel
import cart.items.SelectAllSection
import cart.items.WarningsAdapter

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.quarovex.data.valueobject.Button
import com.quarovex.data.valueobject.CartItem
import com.quarovex.data.valueobject.FavoriteItem
import com.quarovex.data.valueobject.Item
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.databinding.FragmentCartBinding

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.launch

/**
 * The fragment takes its factory as a constructor argument, so the system can only recreate it
 * through a FragmentFactory that supplies one.
 */
class CartFragment(val viewModelFactory: ViewModelProvider.Factory) : BaseCartFragment(false), MenuProvider {

    override val viewModel by viewModels<CartViewModel> { viewModelFactory }
    val viewBinding by viewBinding(FragmentCartBinding::bind)

    /**
     * The cart rows. The flows the base fragment collects come from its events.
     */
    val favoritesAdapter by lazy { CartItemsAdapter() }

    val cartAdapter get() = favoritesAdapter

    /**
     * The select-all row with the delete button of the checked rows.
     */
    internal val recommendationsAdapter by lazy { SelectAllSection() }

    /**
     * Empty, loading and error states of the cart list.
     */
    val bannerAdapter = lazy { CartFragmentAccessor(this, -1)() as StateSection }

    internal val footerAdapter = lazy { CartSummarySection() }

    /**
     * The cart's warnings, with their buttons and close icons.
     */
    val cartActions by lazy { WarningsAdapter() }

    var shareMenuItem: MenuItem? = null

    override fun createAdapter() = viewModel

    override fun observeLoading(): Flow<Item> = favoritesAdapter.itemClickFlow

    override fun observeSelection(): Flow<Item> = favoritesAdapter.quantityFlow

    override fun observeCartItems(): Flow<Item> = favoritesAdapter.similarFlow

    override fun observeNavigation(): Flow<Item> = favoritesAdapter.favoriteFlow

    override fun observeErrors(): Flow<Item> = emptyFlow()

    override fun observeTotals(): Flow<View> = emptyFlow()

    override fun observeMessages(): Flow<Pair<View, com.quarovex.data.valueobject.ItemSticker>> = emptyFlow()

    /**
     * Warnings never emit, because this list has no filters.
     */
    override fun observeWarnings() = null

    /**
     * Quantities are shown from the cart response, which is reloaded when the cart changes.
     */
    override fun submitItems(items: List<CartItem>) {
    }

    /**
     * Marks a row as favourite when its isDeleted is false. Ids not shown in the adapter are
     * ignored, and only the first row with a matching id is updated.
     */
    override fun submitStores(items: List<FavoriteItem>) {
        val adapter = favoritesAdapter
        items.forEach { favItem ->
            val index = adapter.currentItems.indexOfFirst { (it as Item).id == favItem.itemId }
            if (index > -1) {
                val storedItem = adapter.getItem(index)
                // Rows that already match are not notified, so unchanged rows are not rebound.
                if (storedItem.isFavorite != (favItem.isDeleted.not())) {
                    storedItem.isFavorite = favItem.isDeleted.not()
                    adapter.notifyItemRangeChanged(
                        index,
                        1,
                        Item.PAYLOADS.FAVS
                    )
                }
            }
        }
    }

    override val primaryName: String
        get() = "Корзина"

    override val layoutId: Int get() = R.layout.fragment_cart

    override fun onViewCreated(view: View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The menu is tied to the view lifecycle, so it is removed when the view is destroyed and
        // added again with the next view.
        requireActivity().addMenuProvider(this, viewLifecycleOwner, Lifecycle.State.CREATED)

        // Turning off item animations lowers the cost of updates on weak hardware.
        if (requireContext().isLowEndDevice)
            viewBinding.rvList.itemAnimator = null

        // The order of the adapters is the order of sections on screen. Because view types are not
        // isolated, the child adapters share view type ids, so ids that clash between adapters
        // would reuse the wrong holders.
        viewBinding.rvList.adapter = ConcatAdapter(
            ConcatAdapter.Config.Builder().setIsolateViewTypes(false).build(),
            AdMob2AppBannerSection(),
            bannerAdapter.value,
            cartActions,
            recommendationsAdapter,
            favoritesAdapter,
            footerAdapter.value
        )

        // Dividers are drawn only for the cart rows.
        viewBinding.rvList.addItemDecoration(
            SectionDividerDecoration(
                ContextCompat.getDrawable(requireActivity(), R.drawable.divider_light),
                (viewBinding.rvList.layoutManager as LinearLayoutManager).orientation,
                true,
                true
            ).apply { addSection(favoritesAdapter) }
        )

        viewLifecycleOwner.lifecycleScope.launch {
            // All collectors stop when the view goes below STARTED and restart from the
            // beginning when it is started again.
            CartStateCollector(this@CartFragment, Lifecycle.State.STARTED)()
        }
    }

    internal suspend fun handleButtonAction(button: Button) {
        // Only this link is handled here. Any other link is passed to navigation, and a null link
        // does nothing.
        when (button.link) {
            "ma://move-items-to-fav" -> {
                viewModel.loadStuff().let { count ->
                    AnalyticsReporter.reportEvent(AnalyticsEvent.create(this@CartFragment, count))
                    MaterialAlertDialogBuilder(
                        requireContext(),
                        R.style.ThemeOverlay_Megapteka_AlertDialog
                    )
                        .setMessage(getString(R.string.label_cart_transfered_to_favs))
                        .setPositiveButton(R.string.button_ok) { _, _ -> }
                        .show()
                }
            }
            else -> button.link?.navigateWithDefaultSource(findNavController())
        }
    }

    /**
     * Removes the checked rows, after the user has confirmed it.
     */
    fun removeSelectedItems() {
        viewModel.removeCheckedItems()
    }

    override fun onCreateMenu(menu: android.view.Menu, menuInflater: android.view.MenuInflater) {
        menuInflater.inflate(R.menu.menu_cart, menu)
        shareMenuItem = menu.findItem(R.id.action_share)
        // Visibility is decided once, when the menu is created, from the rows that are
        // checked at that moment.
        shareMenuItem?.isVisible = favoritesAdapter.currentItems.any { (it as Item).isChecked }
    }

    override fun onMenuItemSelected(menuItem: android.view.MenuItem): Boolean {
        return when (menuItem.itemId) {
            R.id.action_share -> {
                // The share request is pushed before the header event is reported.
                viewModel.shareRequests.tryEmit(Unit)
                viewLifecycleOwner.lifecycleScope.launch {
                    cart.items.CartHeaderLoader(this@CartFragment)
                }
                true
            }
            else -> false
        }
    }
}
