/*
 * Maps string result events to navigation or view model updates on the confirm fragment, with mode
 * deciding which events are acted on. Unknown or null events match no branch and do nothing.
 */
package multiorder.confirm

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.ui.multi_order_confirm.MultiOrderConfirmFragment

internal class ResultEventHandler(
  private val fragment: MultiOrderConfirmFragment,
  private val mode: Int
) : (String?) -> Unit {
  override fun invoke(event: String?) {
    // Mode 0 handles every result event; other modes only react to reloading all stores
    when(mode) {
      0 -> when(event) {
        "orders" -> {
          fragment.findNavController().navigate(ActionOnlyNavDirections(R.id.action_to_orders))
        }
        "reload-store" -> {
          // Adding one to storeReload, for example 2 to 3, gives it a new value each time, even
          // when the same event repeats.
          val state = fragment.viewModel.storeReload
          state.value = state.value + 1
        }
        "reload-all-stores" -> {
          fragment.openStoresScreen()
          fragment.findNavController().popBackStack()
        }
      }
      else -> when(event) {
        "reload-all-stores" -> {
          fragment.openStoresScreen()
          fragment.findNavController().popBackStack()
        }
      }
    }
  }
}
