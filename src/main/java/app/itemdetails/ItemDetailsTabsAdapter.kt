/*
 * Shows a tab strip as a list section and tracks which tab is chosen. A tab tap updates both the
 * selectedIndex flow that observers collect and the section's item. A later bind reselects the tab
 * from that stored item, so the strip and the flow stay in step.
 */
package app.itemdetails

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.items.AbstractSection
import com.google.android.material.tabs.TabLayout
import com.quarovex.saas.directions.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class ItemDetailsTabsAdapter : AbstractSection(), TabLayout.OnTabSelectedListener {

    override fun getLayoutRes(viewType: Int): Int {
        return R.layout.item_item_details_tabs
    }

    /**
     * Starts at 0, matching the item that init sets.
     */
    private val selectedIndex: MutableStateFlow<Int> = MutableStateFlow(0)

    override fun createSectionHolder(viewType: Int, view: View): RecyclerView.ViewHolder {
        return TabsViewHolder(view, this)
    }

    override fun bindItem(holder: RecyclerView.ViewHolder, item: Any?, payloads: ArrayList<Any?>?) {
        holder as TabsViewHolder
        item as Int?
        val listener = holder.onTabSelectedListener
        // A null item leaves the current tab selection untouched.
        if (item != null) {
            val index = item
            // The holder's listener is detached around selectTab, so this programmatic selection
            // does not reach it as a user tap.
            holder.viewBinding.tabLayout.removeOnTabSelectedListener(listener)
            holder.viewBinding.tabLayout.selectTab(holder.viewBinding.tabLayout.getTabAt(index))
            holder.viewBinding.tabLayout.addOnTabSelectedListener(listener)
        }
    }

    val selectedIndexFlow: StateFlow<Int> = selectedIndex.asStateFlow()

    init {
        // Gives the first bind a tab index to select, so tab 0 is shown before any tap.
        item = 0
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        // do nothing
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
        // do nothing
    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        selectedIndex.value = tab.position
        // Storing the position as the item makes a rebind select the tab that was just tapped.
        item = tab.position
    }

}
