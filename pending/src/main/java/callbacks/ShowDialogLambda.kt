/*
 * Opens the store popup for a pair of a check and a view. A pair holding other types fails the
 * cast and throws.
 */
package callbacks

import android.view.View
import app.checkout.ui.StorePopup
import com.quarovex.data.valueobject.Check

class ShowDialogLambda(
  val viewRef: StockStoresForOrderMapFragment
) : suspend (Pair<*, *>) -> Unit {

  override suspend fun invoke(pair: Pair<*, *>) {
    StorePopup.showStorePopup(
      viewRef.requireContext(), (pair.first as Check).store, (pair.second as View)
    )
  }
}
