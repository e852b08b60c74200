/*
 * Turns tab selections of a TabLayout into a Flow. A listener is added when collection starts and
 * removed when it ends.
 */
package app.data.queries

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayout.OnTabSelectedListener
import com.google.android.material.tabs.TabLayout.Tab
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.onStart

/** On subscribe, replays the currently-selected tab so consumers don't miss initial state. */
fun TabLayout.tabSelectionFlow(): Flow<Tab> =
    callbackFlow {
        fun addListener(onSelectedListener: (Tab) -> Unit): OnTabSelectedListener {
            val listener = object : OnTabSelectedListener {
                override fun onTabSelected(tab: Tab) { onSelectedListener(tab) }
                // Reselecting or unselecting a tab emits nothing.
                override fun onTabReselected(tab: Tab) {}
                override fun onTabUnselected(tab: Tab) {}
            }
            addOnTabSelectedListener(listener)
            return listener
        }
        // After the channel closes, selections are dropped.
        val listener = addListener { tab -> if (!isClosedForSend) trySend(tab) }
        awaitClose { removeOnTabSelectedListener(listener) }
    }
        .onStart {
            // When no tab is selected, getTabAt returns null and nothing is emitted.
            val tab = getTabAt(selectedTabPosition)
            if (tab != null) emit(tab)
        }
        .buffer(Channel.CONFLATED)
