/*
 * Shows the cart as a single RecyclerView stacked from several section adapters, and backs the
 * BaseCartFragment hooks with the view model's flows. After the view is created it registers the
 * menu, orders the sections and adds dividers. While the view is STARTED it collects cart items,
 * totals, favorite changes and progress, and pushes each into its section. Favorite flags are
 * changed in place on the stored rows and redrawn with the FAVS payload. Button links either move
 * items to favorites, with an analytics event and a dialog, or navigate, and the share action
 * emits a request and reloads the header with share set.
 */
package com.quarovex.saas.ma.ui.items_cart

import android.view.MenuItem
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.view.MenuProvider
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager

import ads.AdBannerSection
import ads.AdMob2AppBannerSection
import app.analytics4.AnalyticsEvent
import app.analytics4.AnalyticsReporter
import app.cart.BaseCartFragment
import app.ui.SectionDividerDecoration
import app.analytics4.create
import app.cart.NO_CODE
import app.delegate.viewBinding
import app.items.SectionAdapter
import app.items.StateSection
import cart.items.CartFragmentAccessor
import cart.items.CartStateCollector
import app.errors.isLowEndDevice
import app.errors.navigateWithDefaultSource

import cart.items.WarningsAdapter
import cart.items.CartSummarySection
import cart.items.CartViewModel
import cart.items.CartItemsAdapter
import cart.items.SelectAllSection

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.quarovex.data.valueobject.Button
import com.quarovex.data.valueobject.FavoriteItem
import com.quarovex.data.valueobject.Item
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.databinding.FragmentCartBinding

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.launch

/**
 * The constructor takes the factory, so the system can only recreate this fragment through a
 * FragmentFactory that supplies it.
 */
class CartFragment(val viewModelFactory: ViewModelProvider.Factory) : BaseCartFragment(false), MenuProvider {

    /**
     * Built on first access through viewModelFactory and scoped to this fragment, so it survives
     * view recreation.
     */
    val viewModel by viewModels<CartViewModel> { viewModelFactory }
    val viewBinding by viewBinding(FragmentCartBinding::bind)

    /**
     * The lazy adapters are fields of the fragment, so one instance of each is reused across every
     * view the fragment creates.
     */
    private val cartAdapter = lazy { WarningsAdapter() }

    /**
     * The JvmName is required because the default getter getFavoritesAdapter would clash on the
     * JVM with the explicit getFavoritesAdapter() below.
     */
    @get:JvmName("favoritesSection") val favoritesAdapter by lazy { CartItemsAdapter() }

    val recommendationsAdapter by lazy { SelectAllSection() }

    /**
     * The cast throws ClassCastException on first use if the returned value is not a StateSection.
     */
    val bannerAdapter = lazy { CartFragmentAccessor(this, 9)() as StateSection }

    internal val footerAdapter = lazy { CartSummarySection() }

    /**
     * Each flow is read through lazy, so the view model is first touched only when a hook asks for
     * it, which must happen while the fragment is attached.
     */
    private val cartItemsFlow = lazy { viewModel.cartItemsFlow }

    private val favoritesFlow = lazy { viewModel.favoriteIdsFlow }

    private val removedItemsFlow = lazy { viewModel.removedItemsFlow }

    /**
     * Completes at once without emitting, so collectors of observeWarnings receive no values.
     */
    private val warningsFlow = lazy { emptyFlow<Nothing>() }

    private val errorsFlow = lazy { viewModel.eventsFlow }

    private val totalsFlow = lazy { viewModel.totalsFlow }

    private val promoFlow = lazy { viewModel.promoFlow }

    /**
     * Set in onCreateMenu and null until the menu exists, which is why the totals collector writes
     * to it with a safe call.
     */
    var shareMenuItem: MenuItem? = null

    /**
     * The view model itself serves as the adapter the base class asks for.
     */
    override fun createAdapter() = viewModel

    override fun observeCartItems() = cartItemsFlow.value

    override fun observeFavorites() = favoritesFlow.value

    /** The rows' taps open the item; their quantity changes and removals go to the cart. */
    override fun observeLoading() = CartFragmentAccessor(this, 0)() as Flow<*>

    override fun observeSelection() = CartFragmentAccessor(this, 1)() as Flow<*>

    /**
     * Null means the base class adds no extra section.
     */
    override fun getExtraSection(): SectionAdapter? = null

    override fun observeRemovedItems() = removedItemsFlow.value

    override fun observeWarnings() = warningsFlow.value

    override fun observeErrors() = errorsFlow.value

    override fun observeTotals() = totalsFlow.value

    override fun observePromo() = promoFlow.value

    override fun submitItems(cartItems: List<com.quarovex.data.valueobject.CartItem>) {
    }

    /**
     * Each favorite record is matched to the first row whose id equals its itemId, and records
     * with no row (index -1) are skipped. The new flag is the inverse of isDeleted, and a row is
     * redrawn only when the flag changes. For example, isDeleted true on a row holding isFavorite
     * true sets it to false and rebinds only that row with the FAVS payload.
     */
    override fun submitStores(favsItems: List<FavoriteItem>) {
        val adapter = getFavoritesAdapter()
        favsItems.forEach { favItem ->
            val index = adapter.getItems().indexOfFirst { it.id == favItem.itemId }
            if (index > -1) {
                val storedItem = adapter.getItem(index)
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

    override fun viewModel() = viewModel

    override val primaryName: String
        get() {
        return "Корзина"
    }

    /** The warnings above the rows, with their close, tap and button clicks. */
    val cartActions get() = cartAdapter.value

    /**
     * Hands removal of the checked rows to the view model.
     */
    fun removeSelectedItems() = viewModel.removeCheckedItems()

    fun getCartAdapter(): WarningsAdapter {
        return cartAdapter.value
    }

    fun getFavoritesAdapter(): CartItemsAdapter {
        return favoritesAdapter
    }

    fun getRecommendations(): SelectAllSection {
        return recommendationsAdapter
    }

    private fun getFooterAdapter(): CartSummarySection {
        return footerAdapter.value
    }

    override val layoutId: Int get() = R.layout.fragment_cart

    override fun onViewCreated(view: View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tied to the view lifecycle, so the provider is removed when the view is destroyed and is
        // not added twice on recreation.
        requireActivity().addMenuProvider(this, viewLifecycleOwner, Lifecycle.State.CREATED)

        // Dropping the item animator skips change animations on devices reported as low-end.
        if (requireContext().isLowEndDevice)
            viewBinding.rvList.itemAnimator = null

        // The argument order is the vertical order of sections. With view types not isolated, the
        // sections share view-type ids and can reuse each other's ViewHolders, so equal ids must
        // mean equal layouts across these adapters.
        viewBinding.rvList.adapter = ConcatAdapter(
            ConcatAdapter.Config.Builder().setIsolateViewTypes(false).build(),
            AdMob2AppBannerSection(),
            bannerAdapter.value,
            getCartAdapter(),
            getRecommendations(),
            getFavoritesAdapter(),
            getFooterAdapter()
        )

        // Dividers are drawn only for the favorites section. The cast throws if the list's layout
        // manager is not a LinearLayoutManager.
        viewBinding.rvList.addItemDecoration(
            SectionDividerDecoration(
                ContextCompat.getDrawable(requireActivity(), R.drawable.divider_light),
                (viewBinding.rvList.layoutManager as LinearLayoutManager).orientation,
                true,
                true
            ).apply { addSection(getFavoritesAdapter()) }
        )

        viewLifecycleOwner.lifecycleScope.launch { CartStateCollector(this@CartFragment, Lifecycle.State.STARTED)() }
        // repeatOnLifecycle cancels every child launch when the view goes below STARTED and starts
        // them again on each return.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.cartItemsFlow.collect {
                        // The layout manager's state is saved before the submit and restored after
                        // it, so the list keeps its scroll position when cart items change.
                        val scrollState = viewBinding.rvList.layoutManager?.onSaveInstanceState()
                        getCartAdapter().submitItems(it.data, null)
                        viewBinding.rvList.layoutManager?.onRestoreInstanceState(scrollState)
                    }
                }
                launch {
                    loadHeader(viewBinding.rvList, getFavoritesAdapter())
                }
                launch {
                    viewModel.messagesFlow.collect {}
                }
                launch {
                    // The footer falls back to NO_CODE when promoStatus is null. Sharing is
                    // enabled only while the totals hold at least one favorite.
                    viewModel.totalsFlow.collect {
                        getFavoritesAdapter().setTitle(it.favsTitle)
                        getFooterAdapter().upload(it, promoStatus ?: NO_CODE)
                        shareMenuItem?.isEnabled = it.favs.isNotEmpty()
                    }
                }
                launch {
                    // This does the same work as submitStores but walks the stored rows. indexOf
                    // finds the first row equal to the changed one, and that row is rebound with
                    // the FAVS payload.
                    observeFavorites().collect { updatedItemsIds ->
                        getFavoritesAdapter().getItems().forEach { storedItem ->
                            updatedItemsIds.firstOrNull { it.itemId == storedItem.id }?.let { updatedItem ->
                                if (storedItem.isFavorite != (updatedItem.isDeleted.not())) {
                                    storedItem.isFavorite = updatedItem.isDeleted.not()
                                    getFavoritesAdapter().notifyItemRangeChanged(
                                        getFavoritesAdapter().getItems().indexOf(storedItem),
                                        1,
                                        Item.PAYLOADS.FAVS
                                    )
                                }
                            }
                        }
                    }
                }

                launch {
                    // Only a false value starts collecting eventsFlow. Because collect suspends,
                    // this collector handles no further progress values until eventsFlow completes
                    // or the scope is cancelled.
                    viewModel.progressFlow.collect {
                        when (it) {
                            true -> {}
                            false -> {
                                viewModel.eventsFlow.collect { doOnEvent(it) }
                            }
                        }
                    }
                }
            }
        }
    }

    suspend fun handleButtonAction(button: Button) {
        // A link other than the move-to-favorites one is handed to navigation, and a null link
        // does nothing because of the safe call.
        when (button.link) {
            "ma://move-items-to-fav" -> {
                // The count returned by loadStuff goes into the analytics event, and the dialog is
                // shown after it. requireContext throws if the fragment was detached while
                // loadStuff was suspended.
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

    override fun onCreateMenu(menu: android.view.Menu, menuInflater: android.view.MenuInflater) {
        menuInflater.inflate(R.menu.menu_cart, menu)
        shareMenuItem = menu.findItem(R.id.action_share)
        // Visibility is set only when the menu is created, from whether any favorites row is
        // checked at that moment.
        shareMenuItem?.isVisible = favoritesAdapter.getItems().any { it.isChecked }
    }

    override fun onMenuItemSelected(menuItem: android.view.MenuItem): Boolean {
        return when (menuItem.itemId) {
            R.id.action_share -> {
                // tryEmit does not suspend, and its result is not checked.
                viewModel.shareRequests.tryEmit(Unit)
                viewLifecycleOwner.lifecycleScope.launch {
                    // Runs in the view lifecycle scope, so the header load is cancelled if the
                    // view is destroyed.
                    loadHeader(viewBinding.rvList, getFavoritesAdapter(), share = true)
                }
                // Returning true marks the item as handled; other items return false so other menu
                // providers can handle them.
                true
            }
            else -> false
        }
    }
}
