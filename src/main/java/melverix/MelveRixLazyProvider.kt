package melverix

import com.quarovex.saas.ma.ui.orders_on_map.MelveRixFragment
import app.map.ClusterIconRenderer
import app.checkout.ui.OrdersSection

private class MelveRixLazyProvider(
    private val kind: Int,
    private val fragment: MelveRixFragment,
) : () -> Any? {
    /**
     * Kind 0 yields the view-model factory, 1 an OrdersSection, else a ClusterIconRenderer;
     * requireContext throws if detached.
     */
    override fun invoke(): Any? =
        when (kind) {
            0 -> fragment.viewModelFactory
            1 -> OrdersSection()
            else -> ClusterIconRenderer(fragment.requireContext())
        }
}
