/*
 * Passes a selected tab name from the tab-change flow to the fragment.
 */
package app.jalrorio

import com.quarovex.saas.ma.ui.stores_control.StoresControlFragment

internal class StoresControlTextCollector(private val fragment: StoresControlFragment) : suspend (String?) -> Unit {

    override suspend fun invoke(tab: String?) {
        // A null tab name throws `NullPointerException` and ends the collection.
        fragment.selectTab(tab!!)
    }
}
