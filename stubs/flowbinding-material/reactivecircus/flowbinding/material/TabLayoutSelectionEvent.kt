/*
 * Stand-in for flowbinding-material's TabLayout selection event (the library is not served): the
 * tab layout and the tab that was selected, reselected or unselected.
 */
package reactivecircus.flowbinding.material

import com.google.android.material.tabs.TabLayout

sealed class TabLayoutSelectionEvent {
    abstract val tabLayout: TabLayout
    abstract val tab: TabLayout.Tab
}
