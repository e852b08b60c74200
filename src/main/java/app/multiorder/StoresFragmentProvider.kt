package app.multiorder

import com.quarovex.saas.ma.ui.stores_for_multi_order.StoresForMultiOrderMapFragment

// Lazily supplied values of the fragment: kind 0 gives the factory's result, any other kind the marker view.
class StoresFragmentProvider(
    val fragment: StoresForMultiOrderMapFragment,
    val kind: Int
) : () -> Any {
    /**
     * Any kind but 0 calls requireContext, which throws unless the fragment is attached.
     */
    override fun invoke(): Any = when (kind) {
        0 -> fragment.abstractFactory.create(fragment, fragment.arguments)
        else -> MapMarkerView(fragment.requireContext())
    }
}
