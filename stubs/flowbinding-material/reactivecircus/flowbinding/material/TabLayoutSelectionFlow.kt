/*
 * Stand-in for flowbinding-material's TabLayout binding (the library is not served): the tab
 * layout's selected tab as a flow: the tab selected now first, then each tab the user selects.
 */
package reactivecircus.flowbinding.material

import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.conflate

fun TabLayout.tabSelections(): Flow<TabLayout.Tab> = callbackFlow {
    getTabAt(selectedTabPosition)?.let { trySend(it) }
    val listener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
            trySend(tab)
        }

        override fun onTabUnselected(tab: TabLayout.Tab) = Unit

        override fun onTabReselected(tab: TabLayout.Tab) = Unit
    }
    addOnTabSelectedListener(listener)
    awaitClose { removeOnTabSelectedListener(listener) }
}.conflate()
