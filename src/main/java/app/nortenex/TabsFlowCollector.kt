/*
 * Launches three independent jobs in the given scope. Tab selections become names sent to the
 * fragment, and the view model's tab and navigation events select a tab or open the review editor.
 * collect returns at once, and the jobs end when the scope is cancelled.
 */
package app.nortenex

import app.databinding.ItemsTabsViewModel
import app.data.queries.tabSelectionFlow
import kotlinx.coroutines.flow.map
import com.quarovex.saas.ma.ui.items_for_review.NorteNexFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.launchIn

class TabsFlowCollector(private val scope: CoroutineScope, private val i: ItemsTabsViewModel, private val fragment: NorteNexFragment) {
    fun collect() {
        // drop(1) discards the first mapped name, so it never reaches selectTab. A tab position
        // outside the bounds of see throws.
        i.tabs.tabSelectionFlow().map { NorteNexFragment.see[it.position] }
            .drop(1)
            .onEach { SearchQueryCollector(fragment).collect(it) }
            .launchIn(scope)

        fragment.viewModel.tabFlow
            .onEach { TabSelectCollector(it, fragment).collect() }
            .launchIn(scope)

        fragment.viewModel.navFlow
            .onEach { ReviewItemNavigator(it, fragment).navigate() }
            .launchIn(scope)
    }
}
