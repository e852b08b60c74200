/*
 * Stand-in for flowbinding-material's TabLayout selection events (the library is not served): each
 * selection, reselection and unselection of a tab, with the tab it concerns.
 */
package reactivecircus.flowbinding.material

import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.conflate

sealed class TabLayoutSelectionEvent {
    abstract val tabLayout: TabLayout
    abstract val tab: TabLayout.Tab
}

data class TabLayoutSelectionSelectedEvent(override val tabLayout: TabLayout, override val tab: TabLayout.Tab) :
    TabLayoutSelectionEvent()

data class TabLayoutSelectionReselectedEvent(override val tabLayout: TabLayout, override val tab: TabLayout.Tab) :
    TabLayoutSelectionEvent()

data class TabLayoutSelectionUnselectedEvent(override val tabLayout: TabLayout, override val tab: TabLayout.Tab) :
    TabLayoutSelectionEvent()

/** The tab selected now first (as a selection), then every selection event the user makes. */
fun TabLayout.selectionEvents(): Flow<TabLayoutSelectionEvent> = callbackFlow {
    getTabAt(selectedTabPosition)?.let { trySend(TabLayoutSelectionSelectedEvent(this@selectionEvents, it)) }
    val listener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
            trySend(TabLayoutSelectionSelectedEvent(this@selectionEvents, tab))
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {
            trySend(TabLayoutSelectionUnselectedEvent(this@selectionEvents, tab))
        }

        override fun onTabReselected(tab: TabLayout.Tab) {
            trySend(TabLayoutSelectionReselectedEvent(this@selectionEvents, tab))
        }
    }
    addOnTabSelectedListener(listener)
    awaitClose { removeOnTabSelectedListener(listener) }
}.conflate()
