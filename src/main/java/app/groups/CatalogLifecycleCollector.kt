/*
 * Wires the catalog screen's tabs, search bar and group results to flows that run while the
 * fragment's view lifecycle is at least the given state. Each start first restores or sets the
 * selected tab, then launches collectors in one scope, so they are all cancelled together when the
 * lifecycle drops below the state. Tab selections swap child fragments by tag, search-bar clicks
 * navigate and report analytics, and a successful group result either opens a nested catalog or
 * switches to the groups tab.
 */
package app.groups

import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import app.analytics4.AnalyticsEvent
import app.analytics4.AnalyticsReporter
import app.analytics4.create
import app.catalog.GroupsFragment
import app.common.FlowConverters
import app.data.queries.tabSelectionFlow
import kotlinx.coroutines.flow.map
import com.quarovex.data.valueobject.Resource
import com.quarovex.saas.directions.DirectionsFactory
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.ui.catalog.CatalogFragment
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ui.bodypart.HumanFragment

/**
 * Suspends until the view lifecycle owner is destroyed; the lifecycle comes from fragment, while
 * every view, view model and navigation call uses consumerCatalogFragment.
 */
suspend fun CatalogLifecycleCollector(
    fragment: CatalogFragment,
    state: Lifecycle.State,
    restoreTab: Boolean,
    consumerCatalogFragment: CatalogFragment
) {

    fragment.viewLifecycleOwner.repeatOnLifecycle(state) {

        // With restoreTab, the index stored by saveTabIndex below is reused; otherwise tab 1 is
        // selected on every restart.
        val selectedTabIndex = if (restoreTab) {
            consumerCatalogFragment.viewModel.selectedTab.value
        } else 1
        consumerCatalogFragment.binding.tabs.selectTab(
            consumerCatalogFragment.binding.tabs.getTabAt(selectedTabIndex)
        )

        // Launching into the block's scope drops this listener when the lifecycle falls below the
        // state and attaches it again on the next start.
        FlowConverters.clicks(consumerCatalogFragment.binding.searchBar.searchSpeech).onEach {
            consumerCatalogFragment.requestAudioPermission()
        }.launchIn(this)

        FlowConverters.viewClicks(consumerCatalogFragment.binding.searchBar.searchView).onEach {
            consumerCatalogFragment.findNavController().navigate(
                DirectionsFactory.actionToSearch()
            )
            AnalyticsReporter.reportEvent(
                AnalyticsEvent(
                    "\u041f\u0435\u0440\u0435\u0445\u043e\u0434_\u0432_\u043f\u043e\u0438\u0441\u043a_\u0442\u043e\u0432\u0430\u0440\u043e\u0432",
                    bundleOf(
                        "\u042d\u043a\u0440\u0430\u043d" to "\u041a\u0430\u0442\u0430\u043b\u043e\u0433",
                        "\u0422\u0438\u043f_\u043f\u0435\u0440\u0435\u0445\u043e\u0434\u0430" to "\u041f\u043e\u043b\u0435 \u0432\u0432\u043e\u0434\u0430"
                    )
                )
            )
        }.launchIn(this)

        FlowConverters.viewClicks(consumerCatalogFragment.binding.searchBar.scan).onEach {
            consumerCatalogFragment.findNavController().navigate(ActionOnlyNavDirections(R.id.action_to_scan))
            // Uses the same event name and screen entry as the search field handler; only the
            // value of the second bundle entry differs.
            AnalyticsReporter.reportEvent(
                AnalyticsEvent(
                    "\u041f\u0435\u0440\u0435\u0445\u043e\u0434_\u0432_\u043f\u043e\u0438\u0441\u043a_\u0442\u043e\u0432\u0430\u0440\u043e\u0432",
                    bundleOf(
                        "\u042d\u043a\u0440\u0430\u043d" to "\u041a\u0430\u0442\u0430\u043b\u043e\u0433",
                        "\u0422\u0438\u043f_\u043f\u0435\u0440\u0435\u0445\u043e\u0434\u0430" to "\u0428\u0442\u0440\u0438\u0445-\u043a\u043e\u0434"
                    )
                )
            )
        }.launchIn(this)

        // Every emitted position runs the fragment transaction, but drop(1) keeps the first
        // emission of each start from being reported to analytics.
        consumerCatalogFragment.binding.tabs.tabSelectionFlow().map { it.position }
            .onEach { tabIndex ->
                if (restoreTab) consumerCatalogFragment.viewModel.saveTabIndex(tabIndex)
                // A position beyond tabKeys throws here.
                val tab = CatalogFragment.tabKeys[tabIndex]
                // show the selected tab's fragment (adding it on first use) and hide the others
                with(consumerCatalogFragment.childFragmentManager.beginTransaction()) {
                    CatalogFragment.tabKeys.forEach {
                        // Tags of the form catalog#key let a fragment added on an earlier start be
                        // found and shown again instead of being added twice.
                        val tabFragment = consumerCatalogFragment.childFragmentManager.findFragmentByTag("catalog#$it")
                        if (tab == it) {
                            if (tabFragment != null) {
                                show(tabFragment)
                            } else {
                                // Only the human and groups keys map to a fragment class; any
                                // other key throws when its tab is first shown.
                                add(
                                    R.id.consumerContainer,
                                    when (it) {
                                        "human" -> {
                                            HumanFragment::class.java
                                        }
                                        "groups" -> {
                                            GroupsFragment::class.java
                                        }
                                        else -> throw IllegalArgumentException()
                                    },
                                    null,
                                    "catalog#$it"
                                )
                            }
                        } else if (tabFragment != null) {
                            // The fragment is hidden rather than removed, so other tabs keep their
                            // fragments.
                            hide(tabFragment)
                        }
                    }
                    // A single commit applies the show, add and hide steps together.
                    commit()
                }
            }.drop(1)
            .onEach { AnalyticsReporter.reportEvent(AnalyticsEvent.create(consumerCatalogFragment)) }
            .launchIn(this)


        // react to group selections
        consumerCatalogFragment.viewModel.groupResource.onEach { resource ->
            when (resource.status) {
                // Loading and error results change nothing, and a success with null data is
                // ignored too.
                Resource.Status.LOADING, Resource.Status.ERROR -> Unit
                Resource.Status.SUCCESS -> {
                    val group = resource.data
                    if (group != null) {
                        if (group.isLast) {
                            // Setting popUpTo inclusive removes catalogFragment from the back
                            // stack, so going back skips it.
                            consumerCatalogFragment.findNavController().navigate(
                                DirectionsFactory.actionToCatalog(group.code, group.name),
                                NavOptions.Builder().setPopUpTo(R.id.catalogFragment, true).build()
                            )
                        } else {
                            with(consumerCatalogFragment) {
                                // Switches to the groups tab before handing the group to the view
                                // model.
                                binding.tabs.selectTab(binding.tabs.getTabAt(CatalogFragment.tabKeys.indexOf("groups")))
                                viewModel.selectGroup(group)
                            }
                        }
                    }
                }
            }
        }.launchIn(this)

    }
}
