/*
 * Shows a paged, searchable list of ordered items inside a parent fragment. Debounced text from
 * the toolbar search field goes into the view model's searchText. Paged data from
 * pagedSelectedItems is handed to itemsAdapter. That adapter's load states drive stateView through
 * LoadStateCollector. The query survives recreation through the saved state, and scroll offsets go
 * to the parent when it implements OnScrollListener.
 */
package app.orders.ui

import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.core.view.MenuProvider
import androidx.core.view.children
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cart.BaseCartFragment
import app.cart.FavoriteSearchAdapter
import app.checkout.ui.FiltersAdapter
import app.common.DimensionUtils
import app.common.dp
import app.delegate.viewBinding
import app.errors.isLowEndDevice
import app.items.FocusSection
import app.items.StateSection
import app.items.StateTexts
import app.flow4.OrdersViewModel
import app.analytics4.TokenProvider
import app.items.SectionAdapter
import com.quarovex.data.valueobject.CartItem
import com.quarovex.data.valueobject.FavoriteItem
import kotlinx.coroutines.flow.emptyFlow
import com.quarovex.core.ui.widget.OnScrollListener
import app.ui.SectionDividerDecoration
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.databinding.FragmentOrderedItemsBinding
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import reactivecircus.flowbinding.appcompat.queryTextChanges
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The view-model factory comes through the constructor, so the system can recreate this fragment
 * only through a FragmentFactory that supplies one.
 */
class OrderedItemsFragment(
    private val viewModelFactory: ViewModelProvider.Factory
) : BaseCartFragment(false), MenuProvider {

    val viewBinding: FragmentOrderedItemsBinding by viewBinding(FragmentOrderedItemsBinding::bind)
    /**
     * Scoped to the ordersFragment navigation graph, so it is shared with other destinations in
     * that graph and outlives this fragment's view.
     */
    private val viewModel by navGraphViewModels<OrdersViewModel>(R.id.ordersFragment) {
        viewModelFactory
    }

    /**
     * Sits last in the recycler's ConcatAdapter; LoadStateCollector switches it between loading,
     * error, empty and hidden.
     */
    val stateView by lazy { StateSection(StateTexts()) }
    val itemsAdapter by lazy { FavoriteSearchAdapter(null) }

    /**
     * Restored in onCreate under "STATE_QUERY", set by onSubmit, and read in onCreateMenu to
     * reopen the search field with the same text.
     */
    private var searchQuery: String? = null
    private var scrollListener: OnScrollListener? = null
    /**
     * Kept so that a repeated onCreateMenu cancels the previous search collector, leaving a single
     * one listening to the field.
     */
    private var searchJob: Job? = null

    // region Selectors

    private val selectCartItems: Flow<*> by lazy { createAdapter().cartItems.drop(1) }

    private val selectFavorites: Flow<*> by lazy { createAdapter().totalState }

    /**
     * Always null, so getExtraSection adds no extra section.
     */
    private val selectAnchors: FiltersAdapter?
        get() = null

    private val selectScreenState: Flow<*> by lazy { itemsAdapter.pagingAdapter.loadStateFlow }

    private val selectSelected: Flow<*> by lazy { createAdapter().searchText }

    private val selectTransactions: Flow<*> by lazy { createAdapter().events }

    private val selectAlerts: Flow<*> by lazy { createAdapter().pagedSelectedItems }

    private val selectCityRegionId: Flow<*> by lazy { createAdapter().eventsState.drop(1) }

    override fun observeCartItems(): Flow<Any?> = selectCartItems

    override fun observeTotals(): Flow<*> = selectFavorites

    override fun getExtraSection(): SectionAdapter? = selectAnchors

    override fun observeErrors(): Flow<Any?> = emptyFlow()

    override fun observeWarnings(): Flow<String?> = emptyFlow()

    // endregion

    override val primaryName: String?
        get() = (requireParentFragment() as TokenProvider).primaryName

    /**
     * Both names are read from the parent fragment, which must implement TokenProvider; the cast
     * throws ClassCastException otherwise.
     */
    override val secondaryName: String?
        get() = (requireParentFragment() as TokenProvider).secondaryName

    /**
     * Every selector and observer reaches the view model through this call.
     */
    override fun createAdapter() = viewModel

    override val layoutId: Int = R.layout.fragment_ordered_items

    val showFragmentDetails: Boolean = true

    override fun submitItems(cartItems: List<CartItem>) {
        itemsAdapter.updateCartQuantities(cartItems)
    }

    override fun submitStores(favsItems: List<FavoriteItem>) {
        itemsAdapter.updateFavorites(favsItems)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Set only when the parent implements OnScrollListener; otherwise the scroll callbacks
        // below call nothing.
        if (parentFragment is OnScrollListener) {
            scrollListener = parentFragment as OnScrollListener
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Null on first creation, which leaves the search field collapsed.
        searchQuery = savedInstanceState?.getString("STATE_QUERY")
    }

    override fun onDetach() {
        super.onDetach()

        // Cleared so the detached fragment keeps no reference to its former parent.
        scrollListener = null
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean = false

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString("STATE_QUERY", searchQuery)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to the view lifecycle, so the menu provider is removed with the view and added
        // again for the next one.
        requireActivity().addMenuProvider(this, viewLifecycleOwner, Lifecycle.State.CREATED)

        // UI

        with(viewBinding.swipeRefresh) {
            setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.red))

            // The spinner is stopped in LoadStateCollector once refresh reaches NotLoading.
            setOnRefreshListener { itemsAdapter.refresh() }
        }

        viewBinding.recycler.run {
            if (requireContext().isLowEndDevice) {
                itemAnimator = null
            }

            // The focus section comes first, then the items, then the state row at the bottom.
            adapter = ConcatAdapter(FocusSection(), itemsAdapter, stateView)

            val drawable = ContextCompat.getDrawable(requireActivity(), R.drawable.divider_light)
            // Dividers are drawn only for the itemsAdapter section, including headers and after
            // the last item. The layout manager must be a LinearLayoutManager, or the cast throws.
            SectionDividerDecoration(
                drawable,
                (layoutManager as LinearLayoutManager).orientation,
                drawHeaders = true,
                drawLastItem = true
            ).also { decoration ->
                decoration.addSection(itemsAdapter)

                addItemDecoration(decoration)
            }

            addOnScrollListener(object : RecyclerView.OnScrollListener() {

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // Any vertical movement reports the current offset, while a purely horizontal
                    // scroll (dy == 0) reports nothing.
                    when {
                        dy < 0 -> scrollListener?.onScrollOffsetChanged(recyclerView.computeVerticalScrollOffset())
                        dy > 0 -> scrollListener?.onScrollOffsetChanged(recyclerView.computeVerticalScrollOffset())
                    }
                }

                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    // Reporting again when scrolling stops gives the parent the settled offset
                    // after a fling.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        scrollListener?.onScrollOffsetChanged(recyclerView.computeVerticalScrollOffset())
                    }
                }
            })
        }

        // region Observers

        viewLifecycleOwner.lifecycleScope.launch {
            // Both collectors stop when the view leaves STARTED and restart on return;
            // collectLatest drops work for an older emission when a newer one arrives.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    createAdapter().pagedSelectedItems
                        .collectLatest { pagingData -> PagingDataCollector(pagingData) }
                }
                launch {
                    itemsAdapter.pagingAdapter.loadStateFlow
                        .collectLatest { loadStates -> LoadStateCollector(loadStates) }
                }
            }
        }

        // endregion
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.menu_items_favs, menu)

        val searchMenuItem = menu.findItem(R.id.action_search)
        // menu_items_favs must provide action_search with a SearchView action view; the non-null
        // cast throws if the item or view is missing.
        val searchView = searchMenuItem?.actionView as SearchView

        // leave 56dp of room for every other visible toolbar action
        val menuItems = menu.children.filter { item -> item.isVisible }.toList()
        // With three visible items, the search item among them, (3 * 56).dp is subtracted from the
        // screen width.
        searchView.maxWidth = DimensionUtils.screenWidth(requireContext()) - (menuItems.size * 56).dp

        // The item is expanded before setQuery so the restored text is visible; false sets the
        // text without submitting it.
        if (!searchQuery.isNullOrEmpty()) {
            searchMenuItem?.expandActionView()

            searchView.setQuery(searchQuery, false)
        }

        // Runs on each menu creation, so cancelling first stops two collectors from writing to
        // searchText.
        searchJob?.cancel()
        searchJob = viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                onSubmit(searchView)
            }
        }
    }

    /** Follows the search field: each query, after a pause, filters the ordered items and is kept for the saved state. */
    private suspend fun onSubmit(searchView: SearchView) {
        // skipInitialValue stops the text already in the field from being written back on every
        // restart. debounce(300) waits 300 ms after the last change, so typing "abc" quickly gives
        // one update with "abc".
        searchView.queryTextChanges().skipInitialValue().debounce(300).collect { query ->
            searchQuery = query.toString()
            // LoadStateCollector also reads this value to choose the empty-state image.
            createAdapter().searchText.value = query.toString()
        }
    }
}
