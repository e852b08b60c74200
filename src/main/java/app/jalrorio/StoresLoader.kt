/*
 * Passes a received list to the fragment's lazily created adapter as DiffItem rows through
 * submitItems.
 */
package app.jalrorio

import app.items.DiffItem
import com.quarovex.saas.ma.ui.stores_control.StoresControlFragment

class StoresLoader(private val fragment: StoresControlFragment) : suspend (List<*>) -> Unit {
    override suspend fun invoke(source: List<*>) {
        fragment.adapterLazy.value.submitItems(source as List<DiffItem>, null)
    }
}
