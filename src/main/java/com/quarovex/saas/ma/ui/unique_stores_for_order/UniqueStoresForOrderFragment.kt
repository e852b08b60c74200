/*
 * Shows the stores for a preorder or discounted order in two switchable tabs, a list and a map,
 * with a row of filters above them. The view model's filteredItems feed the filter adapter. The
 * adapter's two flows either open the address screen for a distance filter or write a replaced
 * filter list back to filtersInput. Address results from other screens all go to
 * modifyDeliveryAddress, and errorEvents lead to order confirmation. The shared currentTab is
 * restored in onCreate and must be set before secondaryName or onViewCreated read it.
 */
package com.quarovex.saas.ma.ui.unique_stores_for_order

import app.analytics4.AnalyticsEvent
import app.analytics4.AnalyticsReporter
import app.analytics4.create
import app.cart.ViewDataMappers
import app.checkdetail.UniqueOrderStoresMapFragment
import app.checkout.ui.FiltersAdapter
import app.delegate.viewBinding
import app.filter.ActionToOrderConfirm
import app.filter.StoresForOrderViewModel
import app.filter.UniqueStoresForOrderFragmentArgs
import app.items.FocusSection
import app.errors.isLowEndDevice
import com.quarovex.saas.directions.ActionToAddresses
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.databinding.FragmentOrderUniqueStoresBinding
import com.quarovex.data.valueobject.CheckFilterable
import com.quarovex.data.valueobject.OrderType
import ui.stores_for_order.UniqueStoresFragment

import android.Manifest
import android.graphics.Color
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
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
import com.google.android.material.color.MaterialColors
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import java.util.UUID

class UniqueStoresForOrderFragment(
    val abstractFactory: app.di2.AssistedFactoryProvider,
) : voicesearch.SpeechSearchFragment(false), MenuProvider, app.ui.CatalogScrollCallback {

    /**
     * Scoped to the navigation graph with this id, so fragments in that graph share one instance.
     * The factory is built from this fragment and its arguments.
     */
    internal val viewModel: StoresForOrderViewModel by navGraphViewModels(R.id.uniqueStoresForOrderFragment) {
        abstractFactory.createFactory(this, arguments)
    }
    private val viewBinding: FragmentOrderUniqueStoresBinding by viewBinding(FragmentOrderUniqueStoresBinding::bind)
    private val navArgs: UniqueStoresForOrderFragmentArgs by navArgs()

    /**
     * Registered when the fragment is constructed, as the Activity Result API needs registration
     * before the fragment starts. The granted or denied boolean goes straight to the view model.
     */
    private val locationPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { result ->
        viewModel.onLocationPermissionResult(result)
    }

    private val listAdapter by lazy { FiltersAdapter() }
    /**
     * Set in onCreate. Reading secondaryName before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var currentTab: String

    override val primaryName: String
        get() = "Предзаказ"

    /**
     * Any tab other than TAB_LIST reports the map name.
     */
    override val secondaryName: String
        get() = if (currentTab == TAB_LIST) "Список" else "Карта"

    override val layoutId: Int
        get() = R.layout.fragment_order_unique_stores

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no saved state this falls back to tabs.first(), the list tab.
        currentTab = savedInstanceState?.getString(STATE_TAB) ?: tabs.first()
    }

    /**
     * Loads the city and items through the view model, takes the filter labels from the current
     * filteredItems snapshot, and adds the navigation source, keyed by fixed labels.
     */
    override suspend fun fetchData() = mapOf(
        "Город" to ViewDataMappers.cityToMap(viewModel.loadCity()),
        "Товары" to viewModel.loadItems().map(ViewDataMappers::uniqueItemToMap),
        "Фильтры" to ViewDataMappers.checkFilterLabels(viewModel.filteredItems.value),
        "Объект первого перехода на экран" to navArgs.source
    )

    /**
     * Reuses the header rule: a count of 0 deactivates the header and a count of 3 activates it.
     */
    override fun onCountChanged(count: Int) = onScrollOffsetChanged(count)


    override fun onScrollOffsetChanged(offset: Int) {
        // The header stays activated while the list is scrolled away from its top.
        viewBinding.header.isActivated = offset > 0
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.menu_stores_for_order, menu)
    }

    override fun onPrepareMenu(menu: Menu) = Unit

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            // Returns true only for the search action. Every other item returns false, so other
            // menu providers can handle it.
            R.id.action_search -> findNavController().navigate(R.id.action_to_search_suggestions)
            else -> return false
        }
        return true
    }

    override fun onMenuClosed(menu: Menu) = Unit

    override fun onSaveInstanceState(outState: Bundle) {
        // Written before super so the tab is part of the same saved bundle.
        outState.putString(STATE_TAB, currentTab)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to the view lifecycle, so the provider is removed when the view is destroyed and is
        // not added twice on recreation.
        requireActivity().addMenuProvider(this, viewLifecycleOwner, Lifecycle.State.CREATED)
        activity?.findViewById<Toolbar>(R.id.toolbar)?.apply {
            // Only PREORDER and DISCOUNTED are accepted; STORE and STOCK throw. If no toolbar is
            // found, this check does not run.
            title = when (navArgs.type) {
                OrderType.PREORDER       -> getString(R.string.label_preorder)
                OrderType.DISCOUNTED     -> getString(R.string.label_check_order)
                OrderType.STORE,
                OrderType.STOCK          -> throw IllegalArgumentException("${navArgs.itemId} cannot be here with ${navArgs.type} type")
            }
        }

        // Restores the tab's child fragment before the listener exists. The selectTab call below
        // then syncs the tab indicator, and a repeated showTab only re-shows the same fragment.
        showTab(currentTab)
        viewBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // A tab's position is used as an index into tabs, so the tab layout order must match
            // that list.
            override fun onTabSelected(tab: TabLayout.Tab) = showTab(tabs[tab.position])
            override fun onTabUnselected(tab: TabLayout.Tab) = Unit
            override fun onTabReselected(tab: TabLayout.Tab) = Unit
        })
        viewBinding.tabLayout.selectTab(viewBinding.tabLayout.getTabAt(tabs.indexOf(currentTab)))

        if (requireContext().isLowEndDevice) {
            viewBinding.filtersList.itemAnimator = null
        }

        // FocusSection is placed before the filter rows in the same list.
        viewBinding.filtersList.adapter =
            ConcatAdapter(
                FocusSection(),
                listAdapter,
            )

        viewLifecycleOwner.lifecycleScope.launch {
            // The collectors are cancelled when the view stops and relaunched when it starts
            // again, so none runs while the screen is in the background.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.filteredItems.collect { listAdapter.submitItems(it, null) }
                }
                launch {
                    // The cast throws for items that are not CheckFilterable. openDistanceFilter
                    // then rejects any non-distance filter.
                    listAdapter.filterDialogFlow.collect { openDistanceFilter(it as CheckFilterable) }
                }
                launch {
                    listAdapter.filterUpdatesFlow.collect { applyFilter(it as CheckFilterable) }
                }
                launch {
                    viewModel.errorEvents.receiveAsFlow().collect { check ->
                        val near = viewModel.filteredItems.value.filterIsInstance<CheckFilterable.DistanceFilterable>().firstOrNull()?.toNear()
                        findNavController().navigate(
                            ActionToOrderConfirm(check, navArgs.type, UUID.randomUUID().toString(), navArgs.prevOrderId, near)
                        )
                    }
                }
                launch {
                    viewModel.navigationEvents.collect {
                        // Any navigation event switches to the map. Selecting the tab fires
                        // onTabSelected, which calls showTab.
                        viewBinding.tabLayout.selectTab(viewBinding.tabLayout.getTabAt(tabs.indexOf(TAB_MAP)))
                    }
                }
            }
        }

        // All five result keys feed the same view model call, so each address source updates the
        // delivery address the same way.
        setFragmentResultListener("request_key_address") { _, bundle ->
            viewModel.modifyDeliveryAddress(bundle)
        }

        setFragmentResultListener("REQUEST_KEY_ADD_ADDRESS") { _, bundle ->
            viewModel.modifyDeliveryAddress(bundle)
        }

        setFragmentResultListener("REQUEST_KEY_SELECT_ON_MAP_ADDRESS") { _, bundle ->
            viewModel.modifyDeliveryAddress(bundle)
        }

        setFragmentResultListener("request_key_suggest") { _, bundle ->
            viewModel.modifyDeliveryAddress(bundle)
        }

        setFragmentResultListener("request_key_route") { _, bundle ->
            viewModel.modifyDeliveryAddress(bundle)
        }

        // Requested on every view creation. The outcome arrives through
        // locationPermissionLauncher.
        locationPermissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
    }

    private suspend fun openDistanceFilter(filter: CheckFilterable) {
        // Only distance filters open the address screen. Any other filter throws before any
        // navigation or analytics event.
        if (filter !is CheckFilterable.DistanceFilterable) {
            throw IllegalArgumentException()
        }
        findNavController().navigate(ActionToAddresses(filter.address, null, true))
        AnalyticsReporter.reportEvent(AnalyticsEvent.create(this, ViewDataMappers.checkFilterableLabel(filter)))
    }

    suspend fun applyFilter(filter: CheckFilterable) {
        // Replace the filter of the same kind with the new one
        val updated = viewModel.filteredItems.value.map {
            // Matches by runtime class. For example, [Distance(a), Other] with a new Distance(b)
            // becomes [Distance(b), Other]. If no item has that class, the contents stay the same,
            // but a new list is still assigned.
            if (it.javaClass == filter.javaClass) filter else it
        }
        viewModel.filtersInput.value = updated
        AnalyticsReporter.reportEvent(AnalyticsEvent.create(this, ViewDataMappers.checkFilterableLabel(filter)))
    }

    /**
     * Each tab's fragment is created once, under a tag such as "unique_stores_for_order#list", and
     * later only shown or hidden, so its state survives tab switches.
     */
    fun showTab(tab: String) {
        currentTab = tab
        childFragmentManager.commit {
            tabs.forEach {
                val fragment = childFragmentManager.findFragmentByTag("${STATE_FRAGMENT}${it}")
                if (tab == it) {
                    if (fragment != null) {
                        show(fragment)
                    } else {
                        // Added with null arguments.
                        add(
                            R.id.consumerContainer,
                            when (it) {
                                TAB_LIST -> UniqueStoresFragment::class
                                TAB_MAP -> UniqueOrderStoresMapFragment::class
                                else -> throw IllegalArgumentException()
                            }.java, null, "${STATE_FRAGMENT}${it}"
                        )
                    }
                } else {
                    fragment?.let { fragment -> hide(fragment) }
                }
            }
        }
        // The header is opaque over the list and transparent over the map.
        viewBinding.header.setBackgroundColor(
            if (currentTab == TAB_LIST) MaterialColors.getColor(
                viewBinding.header,
                R.attr.colorSurface
            ) else Color.TRANSPARENT
        )
    }

    companion object {
        private const val STATE_TAB = "state_tab"

        private const val TAB_LIST = "list"
        private const val TAB_MAP = "map"

        /**
         * This order sets the tab positions and the default tab.
         */
        val tabs = arrayListOf(
            TAB_LIST,
            TAB_MAP
        )

        private const val STATE_FRAGMENT = "unique_stores_for_order#"

    }
}
