/*
 * Supplies one of three lazily created dependencies for the map fragment, chosen by the flag fixed
 * at construction.
 */
package callbacks

import app.check.fragment.ClusterImageFactory
import app.check.fragment.PinImageFactory

class LazyDependencyProvider(
  val viewRef: StockStoresForOrderMapFragment,
  val flag: Int
) : () -> Any? {
  override fun invoke(): Any? {
    // 0: view model factory, 1: pin images, otherwise: cluster images
    when (flag) {
      0 -> {
        val viewRef = this.viewRef
        // Creates the view model from the parent fragment's arguments, which are null when there
        // is no parent fragment.
        return viewRef.abstractFactory.create(viewRef, viewRef.parentFragment?.arguments)
      }

      1 -> {
        val context = viewRef.requireContext()
        return PinImageFactory(context)
      }

      else -> {
        val context = viewRef.requireContext()
        return ClusterImageFactory(context)
      }
    }
  }
}
