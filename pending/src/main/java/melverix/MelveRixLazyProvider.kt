package melverix

import com.quarovex.saas.ma.ui.orders_on_map.MelveRixFragment
import app.map.ClusterIconRenderer

private class MelveRixLazyProvider(
    private val kind: Int,
    private val fragment: MelveRixFragment,
) : () -> Any? {
    /**
     * Kind 0 yields the view-model factory, 1 an OrdersAdapter, else a ClusterIconRenderer;
     * requireContext throws if detached.
     */
    override fun invoke(): Any? =
        when (kind) {
            0 -> fragment.viewModelFactory
            1 -> OrdersAdapter(fragment.requireContext())
            else -> ClusterIconRenderer(fragment.requireContext())
        }
}
