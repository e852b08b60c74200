/*
 * Hosts a store screen that switches between a list tab and a map tab, with a row of promos and
 * filters and a search field in the toolbar. The tab choice lives in currentTab. onCreate restores
 * it from the saved state, and selectTab turns it into shown and hidden child fragments. The view
 * model is scoped to the storesControl navigation graph, so every destination in that graph that
 * asks for it gets this same instance. While the view is started, its flows and the filter
 * adapter's flows feed collector objects that receive this fragment. Fragment results, activity
 * results and the permission answer go to callback objects, each told apart by an integer index.
 */
package com.quarovex.saas.ma.ui.stores_control

import android.Manifest
import android.graphics.Color
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.SearchView
import androidx.core.view.MenuProvider
import androidx.fragment.app.commit
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.ConcatAdapter
import com.google.android.material.color.MaterialColors
import com.quarovex.saas.directions.R
import app.stores.control.StoresControlListFragment
import app.store.control.StoresControlMapFragment
import com.quarovex.saas.ma.databinding.FragmentStoresControlBinding
import app.delegate.viewBinding
import app.errors.isLowEndDevice
import app.items.FocusSection
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.map
import reactivecircus.flowbinding.material.tabSelections
import app.jalrorio.CityEventCollector
import app.jalrorio.FilterActionCollector
import app.jalrorio.FilterSelectCollector
import app.jalrorio.StoresLoader
import app.checkout.ui.FiltersAdapter
import com.quarovex.data.valueobject.StoreForControlFilterable
import app.jalrorio.MapTabSelector
import app.jalrorio.StoresControlTextCollector
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import promo.PromoAdapter
import reactivecircus.flowbinding.appcompat.queryTextChanges
import app.jalrorio.LocationUpdate
import app.jalrorio.JalroRioViewModel
import app.jalrorio.StoresControlResultCallback
import app.jalrorio.StoresControlResultListener
import app.ui.CatalogScrollCallback
import reactivecircus.flowbinding.android.view.focusChanges
import voicesearch.SpeechSearchFragment

/**
 * Главный фрагмент с управлениями для управления картой и списком.
 */
class StoresControlFragment(
    internal val viewModelFactory: ViewModelProvider.Factory
) : SpeechSearchFragment(false), MenuProvider, CatalogScrollCallback {

    /**
     * Scoped to the storesControl graph, so it lives as long as that graph stays on the back
     * stack, not just this fragment.
     */
    val viewModel by navGraphViewModels<JalroRioViewModel>(R.id.storesControl) { viewModelFactory }
    internal val viewBinding by viewBinding { FragmentStoresControlBinding.bind(it) }

    private val navArgs by navArgs<LocationUpdate>()

    private val adapter by lazy { PromoAdapter() }
    /**
     * Kept as a Lazy so its value is created only when onViewCreated first needs it.
     */
    internal val adapterLazy = lazy { FiltersAdapter() }

    /**
     * Created as a property initializer, so registration happens while the fragment is being
     * built, before it is started, which the Activity Result API requires; its results go to
     * callback index 0.
     */
    internal val listLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        StoresControlResultCallback(this, 0) as ActivityResultCallback<ActivityResult>
    )
    override val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission(),
        StoresControlResultCallback(this, 1) as ActivityResultCallback<Boolean>
    )

    /**
     * Set in onCreate, which runs before onViewCreated, so every later read finds it set.
     */
    private lateinit var currentTab: String

    /**
     * Collectors of the current search view. Replaced each time the menu is rebuilt.
     */
    private var searchJob: Job? = null

    override fun onCountChanged(count: Int) {
        // The background is marked activated only for a count above zero.
        viewBinding.background.isActivated = count > 0
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // A restored tab wins; with no saved state it falls back to the first key, "list".
        currentTab = bundle?.getString("state_tab") ?: tabKeys.first()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to the view lifecycle, so the menu provider is removed when the view is destroyed.
        requireActivity().addMenuProvider(this, viewLifecycleOwner, Lifecycle.State.CREATED)
        selectTab(currentTab)
        // The tab index comes from the key's position in tabKeys, so that list must keep the tab
        // layout's order.
        viewBinding.tabLayout.selectTab(viewBinding.tabLayout.getTabAt(tabKeys.indexOf(currentTab)))
        if (requireContext().isLowEndDevice) viewBinding.recyclerView.itemAnimator = null
        // Order of rows: the focus section first, then promos, then filters.
        viewBinding.recyclerView.adapter = ConcatAdapter(FocusSection(), adapter, adapterLazy.value)
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection restarts on each start and is cancelled on stop, so no flow updates views
            // while stopped.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The tab the user picks, the store the list shows on the map, the store whose check is to be sent.
                viewBinding.tabLayout.tabSelections().drop(1).map { tabKeys[it.position] }.onEach(StoresControlTextCollector(this@StoresControlFragment)).launchIn(this)
                viewModel.observeStores().onEach(MapTabSelector(this@StoresControlFragment)).launchIn(this)
                viewModel.cityEvents.onEach(CityEventCollector(this@StoresControlFragment)).launchIn(this)
                // The filter row: the view model's filters, a filter switched in place, a filter's own screen (the city or the address choice).
                viewModel.filters.onEach(StoresLoader(this@StoresControlFragment)).launchIn(this)
                adapterLazy.value.filterUpdatesFlow.map { it as StoreForControlFilterable }.onEach(FilterSelectCollector(this@StoresControlFragment)).launchIn(this)
                adapterLazy.value.filterDialogFlow.map { it as StoreForControlFilterable }.onEach(FilterActionCollector(this@StoresControlFragment)).launchIn(this)
                // Stays last because collect suspends; the launchIn calls above have already
                // started their own coroutines.
                viewModel.promos.collect { adapter.submitList(it) }
            }
        }
        // Each result key goes to its own listener index, 0 to 3.
        setFragmentResultListener("request_key_address", StoresControlResultListener(this, 0))
        setFragmentResultListener("REQUEST_KEY_ADD_ADDRESS", StoresControlResultListener(this, 1))
        setFragmentResultListener("REQUEST_KEY_SELECT_ON_MAP_ADDRESS", StoresControlResultListener(this, 2))
        setFragmentResultListener("request_key_route", StoresControlResultListener(this, 3))
        // The location permission is asked for each time the view is created, and the answer goes
        // to callback index 1.
        permissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
    }

    /**
     * Runs in one transaction. The chosen tab's fragment is shown if its tag already exists and
     * added by class otherwise. The other tabs are hidden, not removed, so they keep their state.
     * A tabId not in tabKeys leaves every existing tab fragment hidden.
     */
    internal fun selectTab(tabId: String) {
        currentTab = tabId
        // Показываем фрагмент выбранной вкладки, остальные скрываем
        childFragmentManager.commit {
            tabKeys.forEach { tab ->
                val fragment = childFragmentManager.findFragmentByTag("stores_control#$tab")
                if (tab == tabId) {
                    if (fragment != null) show(fragment) else add(
                        R.id.consumerContainer,
                        when (tab) {
                            "map" -> StoresControlMapFragment::class.java
                            "list" -> StoresControlListFragment::class.java
                            else -> throw IllegalArgumentException()
                        },
                        null,
                        "stores_control#$tab"
                    )
                } else if (fragment != null) hide(fragment)
            }
        }
        // The list tab gets the opaque surface color, and every other tab gets a transparent
        // background.
        viewBinding.background.setBackgroundColor(
            if (currentTab == "list") {
                MaterialColors.getColor(viewBinding.background, R.attr.colorSurface)
            } else {
                Color.TRANSPARENT
            }
        )
    }

    override val layoutId: Int get() = R.layout.fragment_stores_control

    override val primaryName: String? get() = null

    /**
     * The previous search job is cancelled first, so collectors from an older search view don't
     * stay alive next to the new one.
     */
    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.menu_searchview, menu)
        with(menu.findItem(R.id.action_search_view).actionView as SearchView) {
            searchJob?.cancel()
            searchJob = viewLifecycleOwner.lifecycleScope.launch {
                focusChanges()
                    .launchIn(this)
                // The initial empty query is skipped, and with a 150 ms debounce a burst of typing
                // such as "a" then "ab" within 150 ms reaches the view model once, as "ab".
                queryTextChanges()
                    .skipInitialValue()
                    .debounce(150)
                    .onEach { viewModel.onQueryChanged(it.toString()) }
                    .launchIn(this)
            }
        }
    }

    /**
     * Returns false for every item, so no menu click is handled here.
     */
    override fun onMenuItemSelected(menuItem: MenuItem): Boolean = false

    override fun onSaveInstanceState(outState: Bundle) {
        // Saved under the same key that onCreate reads back.
        outState.putString("state_tab", currentTab)
        super.onSaveInstanceState(outState)
    }

    /**
     * Index 0 is "list" and 1 is "map"; selectTab and the tab selection flow map between positions
     * and keys with this list.
     */
    companion object {

        // Порядок должен соответствовать вкладкам tabLayout!
        val tabKeys = arrayListOf(
            "list",
            "map"
        )
    }
}
