/*
 * Builds one of three lazily created objects for the fragment, chosen by kind. Kind 0 builds a
 * factory from the parent fragment's arguments, 1 builds a pin image factory, and any other value
 * builds a cluster image factory.
 */
package app.checkdetail

import app.check.fragment.ClusterImageFactory
import app.check.fragment.PinImageFactory

class LazyProvider(private val fragment: UniqueOrderStoresMapFragment, private val kind : Int) :
  Function0<Any?> {
  override fun invoke(): Any {
    return when (kind) {
      0 -> {
        fragment.factory.createFactory(fragment, fragment.parentFragment?.arguments)
      }
      1 -> {
        PinImageFactory(fragment.requireContext())
      }
      else -> {
        ClusterImageFactory(fragment.requireContext())
      }
    }
  }
}
