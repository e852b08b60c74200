/*
 * Hands each emitted store list to the fragment adapter's submitItems, passing null as the second
 * argument.
 */
package app.checkout.ui

import com.quarovex.saas.ma.ui.stores_for_order.StoresForOrderFragment

class StoreListCollector(private val fragment: StoresForOrderFragment) {

    fun invoke(stores: List<*>) {
        fragment.adapter.value
            .submitItems(stores, null)
    }
}
