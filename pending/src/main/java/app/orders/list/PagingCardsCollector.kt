/*
 * Forwards each collected PagingData of orders to orderDelegate through submitData.
 */
package app.orders.list

import androidx.paging.PagingData
import com.quarovex.data.valueobject.Order

val cardsCollector: suspend OrderListFragment.(PagingData<Order>) -> Unit = {
    this.orderDelegate.submitData(it)
}
