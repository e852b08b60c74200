/*
 * Forwards each collected PagingData of orders to ordersAdapter through submitPagingData.
 */
package app.orders.list

import androidx.paging.PagingData
import com.quarovex.data.valueobject.Order

val ordersCollectors: suspend OrderListFragment.(PagingData<Order>) -> Unit = {
    this.ordersAdapter.submitPagingData(it)
}
