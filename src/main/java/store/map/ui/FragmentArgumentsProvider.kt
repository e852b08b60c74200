/*
 * Lazily yields either the fragment's arguments bundle (kind 0, which throws if it is null) or the
 * fragment itself, so access is deferred until needed.
 */
package store.map.ui

import com.quarovex.saas.ma.ui.store_on_map.StoresOnMapFragment

class FragmentArgumentsProvider(val fragment: StoresOnMapFragment, val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                return fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
            }
            else -> {
                return fragment
            }
        }
    }
}
