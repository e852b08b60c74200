/*
 * Pushes Meta's item years into emptyAdapter, and does nothing if any link in the chain is null.
 */
package app.orders.list

import com.quarovex.data.api.base.Meta

val ItemsMetaObserver: suspend OrderListFragment.(Meta?) -> Unit = {
    it?.itemsMeta?.years?.let { years ->
        this.emptyAdapter.value.submitItems(years, null)
    }
}
