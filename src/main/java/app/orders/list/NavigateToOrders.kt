/*
 * Navigates through ActionToSignIn, passing a fixed label that mentions the order list screen.
 */
package app.orders.list

import androidx.navigation.fragment.findNavController
import com.quarovex.saas.directions.ActionToSignIn

fun OrderListFragment.NavigateToOrders() = findNavController().navigate(
    ActionToSignIn("Ворнинг на экране «Список заказов»")
)
