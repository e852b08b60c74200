package app.listeners

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.orders.list.OrderListFragment

/**
 * A pull-to-refresh listener shared by several screens; kind names the screen. Kind 26, the
 * orders list, loads both of its order lists again.
 */
class RefreshListener(private val target: Any, private val kind: Int) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        val fragment = target as OrderListFragment
        fragment.ordersAdapter.refresh()
        fragment.secondaryOrdersAdapter.refresh()
    }
}
