/*
 * Connects the unique-stores screen's UI events and view model flows to their handlers inside one
 * lifecycle-bound block. Every collector is launched into the repeatOnLifecycle scope. All of them
 * are cancelled when the view drops below the given state and started again when it returns. Tab,
 * filter-chip and close clicks go to showTab, openFilter and applyFilter. View model flows feed
 * the filter list, map-tab selection, error dialogs, analytics and navigation to a store.
 */
package app.filter

import app.analytics4.storeSelected
import app.analytics4.storesShown
import app.analytics4.tabSelected
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import app.analytics4.AnalyticsEvent
import app.analytics4.AnalyticsReporter
import app.cart.ViewDataMappers
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.quarovex.data.valueobject.CheckFilterable
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.ui.unique_stores_for_order.UniqueStoresForOrderFragment
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import java.util.UUID

// Collects the screen's flows while the view lifecycle is at least in the given state.
fun UniqueStoresForOrderFragment.launchFlows(state: Lifecycle.State) {
    // Uses the view lifecycle scope rather than the fragment's, so collection ends when the view
    // is destroyed and binding is not touched after that.
    viewLifecycleOwner.lifecycleScope.launch {
        // The block restarts on every return to the state, so flows that replay their current
        // value run their side effects again.
        viewLifecycleOwner.repeatOnLifecycle(state) {
            // Tab switches made by the user (the initial selection is skipped)
            T4.b.a(binding.tabs)
                .map { tab -> UniqueStoresForOrderFragment.TAB_NAMES.getOrNull(tab.position) }
                .drop(1)
                .filter { it != null }
                .onEach { AnalyticsReporter.reportEvent(AnalyticsEvent.tabSelected(this@launchFlows)) }
                .onEach { showTab(it!!) }
                .launchIn(this)

            filtersAdapter.itemClicks
                .onEach { openFilter(it) }
                .launchIn(this)

            // Close clicks that arrive while the fragment is not added are dropped before
            // applyFilter.
            filtersAdapter.itemCloseClicks
                .filter { isAdded }
                .onEach { applyFilter(it) }
                .launchIn(this)

            // A check to show on the map switches to the map tab
            viewModel.shownCheck
                .filterNotNull()
                .flatMapLatest { viewModel.checkFor(it) }
                .onEach {
                    // If "map" is not in TAB_NAMES, indexOf gives -1 and getTabAt returns null, so
                    // nothing is selected. flatMapLatest cancels the previous checkFor collection
                    // whenever a new check arrives.
                    binding.tabs.getTabAt(UniqueStoresForOrderFragment.TAB_NAMES.indexOf("map"))?.select()
                }
                .launchIn(this)

            // For each check, storeSelected is reported before navigating.
            viewModel.orderCheckEvents.asSharedFlow()
                .onEach { check ->
                    AnalyticsReporter.reportEvent(
                        AnalyticsEvent.storeSelected(
                            this@launchFlows,
                            ViewDataMappers.storeId(check.store),
                            ViewDataMappers.toParams(check),
                            ViewDataMappers.toItemIds(check.items)
                        )
                    )
                    val navController = findNavController()
                    val type = args.type
                    // A fresh id is generated for every selection, so two taps on the same check
                    // get different ids.
                    val orderUuid = UUID.randomUUID().toString()
                    val id = args.id
                    // near is null when n8.n_2.y returns null for the current DistanceFilterable
                    // filters.
                    val near = n8.n_2.y(
                        viewModel.filters.value.filterIsInstance<CheckFilterable.DistanceFilterable>()
                    )?.near
                    navController.navigate(ActionToStoreForOrder(check, type, orderUuid, id, near))
                }
                .launchIn(this)

            // Each new filter list replaces the adapter contents, with no commit callback.
            viewModel.filters
                .onEach { filtersAdapter.submitList(it, null) }
                .launchIn(this)

            viewModel.routeErrors
                .onEach {
                    MaterialAlertDialogBuilder(requireContext(), R.style.ThemeOverlay_Megapteka_AlertDialog)
                        .setMessage(R.string.message_empty_route)
                        .setPositiveButton(R.string.button_ok) { dialog, _ -> dialog.dismiss() }
                        .show()
                }
                .launchIn(this)

            // StateFlow skips equal consecutive values and replays the current one. storesShown
            // fires once per distinct non-empty list, and again after each restart.
            viewModel.checks.asStateFlow()
                .filter { it.isNotEmpty() }
                .onEach { AnalyticsReporter.reportEvent(AnalyticsEvent.storesShown(this@launchFlows)) }
                .launchIn(this)
        }
    }
}
