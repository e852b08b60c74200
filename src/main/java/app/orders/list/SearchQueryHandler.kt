/*
 * Writes each search string into ordersViewModel.filterFlow, replacing its previous value.
 */
package app.orders.list

val SearchQueryHandler: suspend OrderListFragment.(String) -> Unit = {
    ordersViewModel.filterFlow.value = it
}
