/*
 * Builds the favourites screen from one ConcatAdapter of sections, most of them made by
 * FavsSupplier from a kind number and cast to the expected type. The cart base class collects the
 * observe* flows and calls submitItems and submitStores, which push cart quantities and favourites
 * into both item lists. onViewCreated wires the sections and swipe refresh, then starts
 * FavsStateLauncher tied to STARTED. Each time the menu is created, its search view is wired to a
 * fresh SearchViewLifecycleLauncher after the previous one is cancelled.
 */
package com.quarovex.saas.ma.ui.items_favs

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.core.view.MenuProvider
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.ActionOnlyNavDirections
import androidx.recyclerview.widget.ConcatAdapter
import app.cart.BaseCartFragment
import app.cart.FavoriteSearchAdapter
import cart.items.WarningsAdapter
import app.delegate.viewBinding
import app.flow.ButtonsSectionDelegate
import app.flow.FavsStateLauncher
import app.flow.FavsSupplier
import app.flow.FavsViewModel
import app.flow.NotificationsSectionDelegate
import app.flow.SearchViewLifecycleLauncher
import app.items.HorizontalWrapperSection
import app.items.StateSection
import app.items.TextHeaderSection
import com.quarovex.data.valueobject.CartItem
import com.quarovex.data.valueobject.FavoriteItem
import com.quarovex.data.valueobject.Warning
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.databinding.FragmentItemsFavsBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Избранное: отмеченные товары (с поиском по ним), предупреждения, переходы к избранным советам и
 * мегасоветам и к уведомлениям, а ниже — рекомендации «Для вас».
 */
class ItemsFavsFragment(val viewModelFactory: ViewModelProvider.Factory) : BaseCartFragment(), MenuProvider {

    val viewBinding by viewBinding(FragmentItemsFavsBinding::bind)

    /**
     * Scoped to this fragment and built by the injected factory; createAdapter hands this same
     * instance to the cart base class.
     */
    private val viewModel: FavsViewModel by viewModels { viewModelFactory }

    /** Warnings from the list's meta, as a horizontal row around [wishlistAdapter]. */
    val warningsSection by lazy { FavsSupplier(this, 0).invoke() as HorizontalWrapperSection }

    /** The warnings themselves; FavsFlowCollector fills it and handles its clicks. */
    val wishlistAdapter = lazy { WarningsAdapter() }

    /**
     * FavsSupplier kind 1; placed last in the list, and the cast throws if the supplier returns
     * any other type.
     */
    val stateSection by lazy { FavsSupplier(this, 1).invoke() as StateSection }

    /** The favourite items. */
    val favsAdapter by lazy { FavsSupplier(this, 2).invoke() as FavoriteSearchAdapter }

    /** "For you" above the recommendations. */
    val emptyAdapter by lazy { FavsSupplier(this, 3).invoke() as TextHeaderSection }

    /** Recommendations, shown while no search runs. */
    val reviewAdapter by lazy { FavsSupplier(this, 4).invoke() as FavoriteSearchAdapter }

    /**
     * Created directly rather than through FavsSupplier; together with notificationsAdapter it
     * heads the list.
     */
    val buttonsAdapter by lazy { ButtonsSectionDelegate() }

    val notificationsAdapter by lazy { NotificationsSectionDelegate() }

    /**
     * A non-empty value is put back into the search view whenever the menu is re-created, so the
     * query survives menu re-inflation.
     */
    var searchQuery = ""

    /**
     * The collector of the current search view; it is cancelled before a new one starts so that
     * only one runs at a time.
     */
    private var searchJob: Job? = null

    override val layoutId: Int
        get() = R.layout.fragment_items_favs

    override val primaryName: String
        get() = "Избранное"

    override fun createAdapter(): FavsViewModel = viewModel

    /** The warnings of the current list. */
    fun observeListWarnings(): Flow<List<Warning>> = viewModel.metaState.map { it?.warnings }.filterNotNull()

    // The rows' flows (FavsSupplier kinds), which the cart base's startLifecycleFlow handles: a row
    // opens its item, its stepper changes the cart, its "ordered earlier" line opens those orders.
    // The hearts (kind 10) are FavsFlowCollector's.
    override fun observeLoading(): Flow<*> = FavsSupplier(this, 8)() as Flow<*>
    override fun observeSelection(): Flow<*> = FavsSupplier(this, 9)() as Flow<*>
    override fun observeTotals(): Flow<*> = FavsSupplier(this, 11)() as Flow<*>
    @Suppress("UNCHECKED_CAST")
    override fun observeCartItems(): Flow<Any?> = FavsSupplier(this, 12)() as Flow<Any?>
    @Suppress("UNCHECKED_CAST")
    override fun observeErrors(): Flow<Any?> = FavsSupplier(this, 14)() as Flow<Any?>
    /**
     * The base class gets a flow that completes without emitting, so this screen shows no warning
     * strings from it.
     */
    override fun observeWarnings(): Flow<String?> = emptyFlow()
    /**
     * Both lists get every cart change, so an item shown in favourites and in recommendations has
     * the same count in both.
     */
    override fun submitItems(items: List<CartItem>) = listOf(favsAdapter, reviewAdapter).forEach { it.updateCartQuantities(items) }
    override fun submitStores(items: List<FavoriteItem>) = listOf(favsAdapter, reviewAdapter).forEach { it.updateFavorites(items) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The menu, and with it the search, exists only while the view is RESUMED and is removed
        // when the view is destroyed.
        requireActivity().addMenuProvider(this, viewLifecycleOwner, Lifecycle.State.RESUMED)
        // With view types not isolated, sections share view type ids and holders can be recycled
        // between them; each id must mean the same layout in every section. The order is buttons,
        // notifications, warnings, favourites, header, recommendations, state.
        viewBinding.recyclerView.adapter = ConcatAdapter(
            ConcatAdapter.Config.Builder().setIsolateViewTypes(false).build(),
            buttonsAdapter, notificationsAdapter, warningsSection, favsAdapter, emptyAdapter, reviewAdapter, stateSection
        )
        // A pull refreshes both item lists; the spinner is not stopped here.
        viewBinding.swipeRefresh.setOnRefreshListener {
            favsAdapter.refresh()
            reviewAdapter.refresh()
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // The launcher receives this view-scoped coroutine scope, so its collectors end with
            // the view.
            FavsStateLauncher(this@ItemsFavsFragment, Lifecycle.State.STARTED, this@ItemsFavsFragment).invoke(this)
        }
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.menu_items_favs, menu)
        // The cast throws if the menu's search item has anything other than a SearchView as its
        // action view.
        val searchView = menu.findItem(R.id.action_search).actionView as SearchView
        if (searchQuery.isNotEmpty()) searchView.setQuery(searchQuery, false)
        searchJob?.cancel()
        searchJob = viewLifecycleOwner.lifecycleScope.launch {
            SearchViewLifecycleLauncher(this@ItemsFavsFragment, Lifecycle.State.STARTED, searchView, this@ItemsFavsFragment).invoke(this)
        }
    }

    /**
     * Returning false leaves every item, the search item included, to its default handling.
     */
    override fun onMenuItemSelected(menuItem: MenuItem): Boolean = false
}
