/*
 * Shows a header with a tab bar that switches between a list screen and a map screen, plus a
 * recycler of filter rows fed by the view model's filteredStores flow. The selected tab lives in
 * currentTab: it is restored in onCreate, saved in onSaveInstanceState and applied by showTab,
 * which hides and shows child fragments instead of replacing them. While the view is at least
 * STARTED, view-model flows and adapter events are sent to small handler lambdas, and fragment
 * results are sent to StockStoresResultHandler. The companion helpers navigateToDistanceFilter and
 * applyFilter act on the shared view model and report an analytics event after each action.
 */
package com.quarovex.saas.ma.ui.stock_stores_for_order

import app.analytics4.fetchEvent
import android.Manifest
import android.graphics.Color
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.core.view.MenuProvider
import androidx.fragment.app.commit
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.ConcatAdapter
import com.fondesa.kpermissions.allGranted
import com.fondesa.kpermissions.extension.permissionsBuilder
import com.fondesa.kpermissions.extension.send
import com.google.android.material.color.MaterialColors
import com.quarovex.saas.directions.ActionToAddresses
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.databinding.FragmentOrderStockStoresBinding
import com.quarovex.data.valueobject.Check
import com.quarovex.data.valueobject.CheckFilterable
import app.di2.AssistedFactoryProvider
import app.delegate.viewBinding
import app.checkout.ui.FiltersAdapter
import app.errors.isLowEndDevice
import app.items.FocusSection
import app.flow5.StockStoresViewModel
import app.flow5.StockStoresForOrderFragmentArgs
import app.analytics.cartItemsToMaps
import app.analytics.checkFilterLabels
import app.analytics.checkFilterableLabel
import app.analytics.cityToMap
import app.flow5.ApplyFiltersLambda
import app.flow5.HandleDistanceFilterLambda
import app.flow5.HandleFilterLambda
import app.flow5.NavigateToOrderLambda
import app.flow5.SelectMapTabLambda
import app.flow5.ShowErrorDialogLambda
import app.flow5.StockStoresResultHandler
import app.itemquestion.ui.StockStoresListFragment
import com.google.android.material.tabs.TabLayout
import callbacks.StockStoresForOrderMapFragment
import app.analytics4.AnalyticsEvent
import app.analytics4.AnalyticsReporter
import voicesearch.SpeechSearchFragment
import app.ui.CatalogScrollCallback
import kotlinx.coroutines.launch

class StockStoresForOrderFragment(val abstractFactory: AssistedFactoryProvider) :
    SpeechSearchFragment(false), MenuProvider, CatalogScrollCallback {
    /**
     * Holds either "list" or "map". It is lateinit and first set in onCreate, so reading
     * secondaryName or calling showTab before onCreate throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var currentTab: String
    internal val viewBinding: FragmentOrderStockStoresBinding by viewBinding(FragmentOrderStockStoresBinding::bind)
    /**
     * The view model is scoped to the R.id.stockStoresForOrderFragment navigation graph entry, not
     * to this fragment, so it lasts as long as that back-stack entry. Its factory receives this
     * fragment and its arguments.
     */
    internal val viewModel: StockStoresViewModel by navGraphViewModels(R.id.stockStoresForOrderFragment) {
        abstractFactory.createFactory(this, arguments)
    }
    internal val navArgs: StockStoresForOrderFragmentArgs by navArgs()
    /**
     * The adapter is created on first access in onViewCreated and then reused if the view is
     * recreated, because the fragment holds it rather than the view.
     */
    internal val extraAdapter: Lazy<FiltersAdapter> = lazy { FiltersAdapter() }

    override val primaryName: String
        get() = "Заказ со склада"

    override val secondaryName: String
        get() = if (currentTab == "list") "Список" else "Карта"

    override val layoutId: Int
        get() = R.layout.fragment_order_stock_stores

    /**
     * The analytics payload combines the city, the cart items, the labels of the current filters
     * and the source argument that opened the screen.
     */
    override suspend fun fetchData(): Any {
        return mapOf(
            "Город" to cityToMap(viewModel.getCity()),
            "Товары" to cartItemsToMaps(viewModel.getItems()),
            "Фильтры" to viewModel.filteredStores.value.checkFilterLabels(),
            "Объект первого перехода на экран" to navArgs.source
        )
    }

    override fun onCountChanged(count: Int) = setActivated(count)

    /**
     * Any positive count activates the header, so 3 gives true; zero or a negative count clears
     * it.
     */
    fun setActivated(alpha: Int) {
        viewBinding.header.isActivated = alpha > 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the saved tab is restored. On first creation it falls back to
        // tabs.first(), which is "list".
        currentTab = savedInstanceState?.getString("state_tab") ?: tabs.first()
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.menu_stores_for_order, menu)
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        return when (menuItem.itemId) {
            R.id.action_search -> {
                // Returning true marks the item as handled; any other item returns false and is
                // left to other menu providers.
                findNavController().navigate(R.id.action_to_search_suggestions)
                true
            }
            else -> false
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString("state_tab", currentTab)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tying the provider to the view lifecycle removes the menu when the view is destroyed.
        requireActivity().addMenuProvider(this, viewLifecycleOwner, Lifecycle.State.CREATED)
        // The first tab is shown before the listener is attached. selectTab then syncs the tab bar
        // to currentTab; if that changes the selection, the listener calls showTab again with the
        // same tab.
        showTab(currentTab)
        viewBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) = showTab(tabs[tab.position])
            override fun onTabUnselected(tab: TabLayout.Tab) = Unit
            override fun onTabReselected(tab: TabLayout.Tab) = Unit
        })
        with(viewBinding.tabLayout) {
            selectTab(getTabAt(tabs.indexOf(currentTab)))
        }
        // Item animations are turned off on low-end devices.
        if (requireContext().isLowEndDevice) {
            viewBinding.recyclerView.itemAnimator = null
        }
        val focusSection = FocusSection()
        // FocusSection rows come first, followed by the filter rows.
        viewBinding.recyclerView.adapter = ConcatAdapter(focusSection, extraAdapter.value)

        viewLifecycleOwner.lifecycleScope.launch {
            // The collectors start when the view reaches STARTED and are cancelled at STOPPED, so
            // no emissions are handled while the screen is stopped.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewModel.filteredStores.collect { extraAdapter.value.submitItems(it, null) } }
                // The cast to CheckFilterable throws ClassCastException if the adapter emits any
                // other type.
                launch { extraAdapter.value.filterUpdatesFlow.collect { HandleFilterLambda(this@StockStoresForOrderFragment)(it as CheckFilterable) } }
                launch { extraAdapter.value.filterDialogFlow.collect { HandleDistanceFilterLambda(this@StockStoresForOrderFragment)(it as CheckFilterable) } }
                launch { viewModel.navigation.collect(NavigateToOrderLambda(this@StockStoresForOrderFragment)) }
                launch { viewModel.messages.collect { SelectMapTabLambda(this@StockStoresForOrderFragment)(it as Check) } }
                launch { viewModel.events.collect { ShowErrorDialogLambda(this@StockStoresForOrderFragment)(it as Exception) } }
                // Each route request is split into its from and to parts and applied through the
                // view model.
                launch { viewModel.routeRequests.collect { (from, to) -> ApplyFiltersLambda(viewModel, from, to)() } }
            }
        }

        // Every request key gets the same handler type with a separate index from 0 to 4, so the
        // handler can tell which result arrived.
        setFragmentResultListener("request_key_address", StockStoresResultHandler(this, 0))
        setFragmentResultListener("REQUEST_KEY_ADD_ADDRESS", StockStoresResultHandler(this, 1))
        setFragmentResultListener("REQUEST_KEY_SELECT_ON_MAP_ADDRESS", StockStoresResultHandler(this, 2))
        setFragmentResultListener("request_key_suggest", StockStoresResultHandler(this, 3))
        setFragmentResultListener("request_key_route", StockStoresResultHandler(this, 4))

        // The location is refreshed only when fine location is granted; if the user denies it,
        // nothing changes.
        permissionsBuilder(Manifest.permission.ACCESS_FINE_LOCATION).build().send { result ->
            if (result.allGranted()) viewModel.updateLocation()
        }
    }

    /**
     * Switching tabs hides and shows fragments in a single transaction, so each child keeps its
     * state. A child is added only the first time its tab is shown.
     */
    fun showTab(tab: String) {
        currentTab = tab
        with(childFragmentManager) {
            commit {
                tabs.forEach { t ->
                    val currentFragment = findFragmentByTag("stock_stores_for_order#$t")
                    if (tab == t) {
                        if (currentFragment != null) show(currentFragment)
                        else add(
                            R.id.consumerContainer,
                            when (t) {
                                "list" -> StockStoresListFragment::class.java
                                "map" -> StockStoresForOrderMapFragment::class.java
                                else -> throw IllegalArgumentException()
                            },
                            null,
                            "stock_stores_for_order#$t"
                        )
                    } else {
                        currentFragment?.let { hide(it) }
                    }
                }
            }
        }
        // The header gets the surface color on the list tab and is transparent over the map.
        viewBinding.header.setBackgroundColor(
            if (currentTab == "list") MaterialColors.getColor(viewBinding.header, R.attr.colorSurface)
            else Color.TRANSPARENT)
    }

    companion object {
        /**
         * The order matches the tab positions: index 0 is the list and index 1 is the map.
         */
        internal val tabs: ArrayList<String> = arrayListOf("list", "map")

        internal suspend fun navigateToDistanceFilter(
            fragment: StockStoresForOrderFragment,
            filterable: CheckFilterable
        ) {
            // Only a DistanceFilterable opens the addresses screen with its address; any other
            // type throws before the analytics event is sent.
            when (filterable) {
                is CheckFilterable.DistanceFilterable ->
                    fragment.findNavController()
                        .navigate(ActionToAddresses(filterable.address, null, true))
                else -> throw IllegalArgumentException()
            }
            AnalyticsReporter.reportEvent(
                AnalyticsEvent.fetchEvent(
                    fragment,
                    filterable.checkFilterableLabel()
                )
            )
        }

        internal suspend fun applyFilter(fragment: StockStoresForOrderFragment, filterable: CheckFilterable) {
            // replaces the filter of the same type with the new one
            fragment.viewModel.filters.value = (fragment.viewModel.filteredStores.value.map {
                // Matching uses the runtime class. For example, current filters [A1, B1] and a new
                // A2 give [A2, B1]; if no filter has that class, the list stays the same.
                if (it.javaClass == filterable.javaClass) {
                    filterable
                } else it
            })
            // The event is reported only after the filters value has been written.
            AnalyticsReporter.reportEvent(
                AnalyticsEvent.fetchEvent(
                    fragment,
                    filterable.checkFilterableLabel()
                )
            )
        }
    }
}
