/*
 * Hosts a store-choosing screen whose "list" and "map" tabs are child fragments kept in one
 * container, shown or hidden by showTab. The selected tab lives in currentTab: onCreate restores
 * it from saved state before onViewCreated shows it, and onSaveInstanceState writes it back.
 * Filters from the view model fill a list adapter. Taps on a filter either open a navigation
 * destination or replace the filter of the same class, and each is reported to analytics.
 * View-model event flows are collected only while the view is started, and results from other
 * screens are forwarded to the view model.
 */
package com.quarovex.saas.ma.ui.stores_for_order

import app.analytics4.create
import app.analytics4.AnalyticsEvent
import app.analytics4.AnalyticsReporter
import android.Manifest
import android.graphics.Color
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.MenuProvider
import androidx.fragment.app.commit
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.ConcatAdapter
import voicesearch.SpeechSearchFragment
import com.google.android.material.color.MaterialColors
import com.google.android.material.tabs.TabLayout
import com.quarovex.data.valueobject.Address
import com.quarovex.data.valueobject.CheckFilterable
import com.quarovex.saas.directions.ActionToCities
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.databinding.FragmentOrderStoresBinding
import app.delegate.viewBinding
import app.di2.AssistedFactoryProvider
import app.items.FocusSection
import kotlinx.coroutines.launch
import app.cart.ViewDataMappers
import app.checkout.ui.CheckStatusDialogCollector
import app.checkout.ui.FiltersAdapter
import app.checkout.ui.MapTabSelector
import app.checkout.ui.StoresForOrderDeepLinkHandler
import app.checkout.ui.StoresForOrderFragmentArgs
import app.checkout.ui.StoresForOrderViewModel
import app.checkout.ui.ToAddressesAction
import app.checkout.ui.ToPriceFilterAction
import app.check.fragment.OrderStoresMapFragment
import app.ui.CatalogScrollCallback
import app.errors.isLowEndDevice

/**
 * Takes an AssistedFactoryProvider that builds the view-model factory and serves as the menu
 * provider and the catalog scroll callback.
 */
class StoresForOrderFragment(
    val abstractFactory: AssistedFactoryProvider
) : SpeechSearchFragment(false), MenuProvider, CatalogScrollCallback {

    override val primaryName get() = "Выбор аптеки"
    /**
     * Reads the lateinit currentTab, so it can only be used after onCreate has set it.
     */
    override val secondaryName get() = if (currentTab == "list") "Список" else "Карта"
    override val layoutId get() = R.layout.fragment_order_stores

    companion object {

        /**
         * Navigates by the filter's subtype: city opens the cities list, distance opens addresses
         * with the filter's address, and price opens the price filter with its prices. Any other
         * subtype throws before the analytics call, so only clicks that navigate are reported.
         */
        internal suspend fun handleFilterClick(fragment: StoresForOrderFragment, billable: CheckFilterable) {
            when (billable) {
                is CheckFilterable.CityFilterable -> fragment.findNavController().navigate(
                    ActionToCities("Кнопка «Текущий город» на экране «Выбор аптеки»")
                )
                is CheckFilterable.DistanceFilterable -> fragment.findNavController().navigate(
                    ToAddressesAction(billable.address)
                )
                is CheckFilterable.PriceFilterable -> fragment.findNavController().navigate(
                    ToPriceFilterAction(billable.prices)
                )
                else -> throw IllegalArgumentException()
            }
            AnalyticsReporter.reportEvent(AnalyticsEvent.create(fragment, ViewDataMappers.checkFilterableLabel(billable)))
        }

        /**
         * Every element whose runtime class equals the new filter's is swapped, and length and
         * order are kept; e.g. [City, Distance 5, Price] with Distance 10 gives [City, Distance
         * 10, Price]. If no element matches, the list is written back unchanged but the event is
         * still reported.
         */
        internal suspend fun applyFilter(fragment: StoresForOrderFragment, billable: CheckFilterable) {
            // Replaces the filter of the same type with the new one
            fragment.viewModel.filtersState.value = fragment.viewModel.visibleFilters.value.map { filter ->
                if (filter::class == billable::class) billable else filter
            }
            AnalyticsReporter.reportEvent(AnalyticsEvent.create(fragment, ViewDataMappers.checkFilterableLabel(billable)))
        }

        // Tab keys; also used in the tags of the child fragments
        internal val TABS = arrayListOf("list", "map")
    }

    /**
     * The view model is scoped to the storesForOrderFragment graph entry and is built by a factory
     * made from this fragment and its arguments.
     */
    internal val viewModel by navGraphViewModels<StoresForOrderViewModel>(R.id.storesForOrderFragment) {
        abstractFactory.createFactory(this, arguments)
    }

    /**
     * Loads the city and then the store one after the other, and returns them with the current
     * filter labels and the navigation source as one labeled map.
     */
    override suspend fun fetchData(): Any {

        val city = viewModel.loadCity().let(ViewDataMappers::cityToMap)

        val products =
            viewModel.loadStore().let(ViewDataMappers::cartItemsToMaps)
        val source =
            navArgs.source

        return mapOf(
            "Город" to city,
            "Товары" to products, "Фильтры" to viewModel.visibleFilters.value.let(ViewDataMappers::checkFilterLabels),
            "Объект первого перехода на экран" to source
        )
    }

    internal val navArgs: StoresForOrderFragmentArgs by navArgs()

    /**
     * Holds "list" or "map". It is set in onCreate, changed only by showTab and saved under
     * "state_tab".
     */
    private lateinit var currentTab: String

    /**
     * A count is handled as a scroll offset, so any positive count activates the header.
     */
    override fun onCountChanged(count: Int) = onScrollOffsetChanged(count)


    override fun onScrollOffsetChanged(offset: Int) {
        // For example, an offset of 0 clears the activated state and an offset of 12 sets it.
        viewBinding.header.isActivated = offset > 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no saved state, the first tab, "list", is used.
        currentTab = savedInstanceState?.getString("state_tab") ?: TABS.first()
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.menu_stores_for_order, menu)
    }

    /**
     * Only the search item is consumed. Returning false lets other menu providers handle the rest.
     */
    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        if (menuItem.itemId == R.id.action_search) {
            findNavController().navigate(ActionOnlyNavDirections(R.id.action_to_search_suggestions))
            return true
        }
        return false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString("state_tab", currentTab)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tied to the view lifecycle, so the menu is removed when the view is destroyed and added
        // again on recreation.
        requireActivity().addMenuProvider(this, viewLifecycleOwner, Lifecycle.State.CREATED)

        // The tab is shown before the listener is attached. The later selectTab then fires
        // onTabSelected only if the selection really changes, and showing an existing tab again
        // just shows the same fragment.
        showTab(currentTab)
        viewBinding.tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) = showTab(TABS[tab.position])
            override fun onTabUnselected(tab: TabLayout.Tab) = Unit
            override fun onTabReselected(tab: TabLayout.Tab) = Unit
        })

        viewBinding.tabs.selectTab(viewBinding.tabs.getTabAt(TABS.indexOf(currentTab)))

        // Turns off item animations on low-end devices.
        if (requireContext().isLowEndDevice) {
            viewBinding.filters.itemAnimator = null
        }
        // The focus section comes before the filters inside one ConcatAdapter.
        viewBinding.filters.adapter = ConcatAdapter(
            FocusSection(),
            billListAdapter
        )

        // Each collector runs in its own coroutine so that one waiting flow does not block the
        // others. All are cancelled below STARTED and restarted on return, and the casts throw if
        // a flow emits something other than a CheckFilterable.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewModel.visibleFilters.collect { billListAdapter.submitItems(it, null) } }
                launch { billListAdapter.filterDialogFlow.collect { handleFilterClick(this@StoresForOrderFragment, it as CheckFilterable) } }
                launch { billListAdapter.filterUpdatesFlow.collect { applyFilter(this@StoresForOrderFragment, it as CheckFilterable) } }
                // A picked store is confirmed and opened for the order; warning links navigate.
                launch { viewModel.toastEvents.collect { CheckStatusDialogCollector(this@StoresForOrderFragment).invoke(it) } }
                launch { viewModel.navigationEvents.collect { StoresForOrderDeepLinkHandler(this@StoresForOrderFragment)(it) } }
                launch { viewModel.addressEvents.collect { MapTabSelector(this@StoresForOrderFragment).invoke(it) } }
            }
        }

        // These listeners are registered again on each view creation, and each replaces the one
        // under the same key. Results arrive once the fragment is at least STARTED.
        setFragmentResultListener("request_key_address") { _, extras ->
            viewModel.onAddressResult(extras)
        }
        setFragmentResultListener("REQUEST_KEY_ADD_ADDRESS") { _, _ ->
            findNavController().navigate(R.id.action_to_addresses)
        }
        setFragmentResultListener("REQUEST_KEY_SELECT_ON_MAP_ADDRESS") { _, extras ->
            extras.getParcelable<Address>("RESULT_KEY_SELECT_ON_MAP_ADDRESS")?.let {
                // A missing radius reads as -1, and takeIf turns any negative value into null, so
                // 0 is passed through as a real radius. Nothing happens if no address is present.
                viewModel.updateDistanceFilters(it, extras.getInt("RESULT_KEY_SELECT_ON_MAP_RADIUS", -1).takeIf { radius -> radius >= 0 })
            }
        }
        setFragmentResultListener("request_key_prices") { _, extras ->
            viewModel.onPricesResult(extras)
        }
        setFragmentResultListener("request_key_suggest") { _, extras ->
            viewModel.onSuggestResult(extras)
        }
        setFragmentResultListener("request_key_route") { _, extras ->
            viewModel.onRouteResult(extras)
        }
        // Requested on every view creation; the result goes through locationPermissionLauncher.
        locationPermissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
    }

    override fun onDestroyView() {
        // The adapters live with the fragment, so the list lets go of them before its view goes.
        viewBinding.filters.adapter = null
        super.onDestroyView()
    }

    /**
     * Every change happens in one transaction over all keys. For "map", the list fragment is
     * hidden and the map fragment is shown, or added under tag "stores_for_order#map" the first
     * time. A tab not in TABS matches no key, so every existing child is hidden.
     */
    fun showTab(tab: String) {
        currentTab = tab

        // Shows the child fragment of the selected tab, adding it on first use, and hides the others
        childFragmentManager.commit {
            TABS.forEach { currentKey ->
                val fragment =
                    childFragmentManager.findFragmentByTag("stores_for_order#$currentKey")
                when (tab) {
                    currentKey -> when {
                        fragment != null -> show(fragment)
                        else -> add(
                            R.id.consumerContainer,
                            when (currentKey) {
                                "list" -> app.order.stores.StoresForOrderFragment::class.java
                                "map" -> OrderStoresMapFragment::class.java
                                else -> throw IllegalArgumentException()
                            },
                            null,
                            "stores_for_order#$currentKey"
                        )
                    }
                    else -> fragment?.let { hide(it) }
                }
            }
        }

        // The header takes the surface color on the list tab and is transparent over the map.
        viewBinding.header.setBackgroundColor(
            if (currentTab == "list") MaterialColors.getColor(viewBinding.header, R.attr.colorSurface) else Color.TRANSPARENT
        )
    }

    internal val viewBinding by viewBinding(FragmentOrderStoresBinding::bind)
    /**
     * Created once per fragment instance, so it outlives view recreation, which is why
     * onDestroyView detaches it from the list.
     */
    private val billListAdapter by lazy { FiltersAdapter() }
    /**
     * Registered in a property initializer, so registration happens before the fragment is
     * created, as the Activity Result API requires. The granted flag goes to the view model.
     */
    private val locationPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
        viewModel.onLocationPermissionResult(isGranted)
    }
}
