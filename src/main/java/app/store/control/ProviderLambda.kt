package app.store.control

import app.map.ClusterIconRenderer
import kotlin.jvm.functions.Function0

class ProviderLambda(val fragment: StoresControlMapFragment, val kind: Int): Function0<Any?> {
    // kind 0 yields the fragment's view model factory, any other kind a new cluster icon renderer
    override operator fun invoke(): Any? = when(kind) {
        0 -> {
            this.fragment.viewModelFactory
        }
        else -> {
            // Each call builds a new renderer, and requireContext throws if the fragment is
            // detached.
            ClusterIconRenderer(this.fragment.requireContext())
        }
    }
}
