/*
 * Navigation directions that carry an order's store to the entrance destination; each read of
 * arguments builds a new bundle holding it under "store".
 */
package app.orderdetails

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.quarovex.data.valueobject.StoreOfOrder
import com.quarovex.saas.directions.R
import java.io.Serializable

data class ActionToEntrance(
  public val store: StoreOfOrder
) : NavDirections {
  public override val actionId: Int = R.id.action_to_entrance

  public override val arguments: Bundle
    @SuppressWarnings("CheckResult")
    get() {
      val result = Bundle()
      // The check is made on the StoreOfOrder class, not the instance: Parcelable wins over
      // Serializable, and a class with neither makes reading arguments throw.
      if (Parcelable::class.java.isAssignableFrom(StoreOfOrder::class.java)) {
        result.putParcelable("store", this.store as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(StoreOfOrder::class.java)) {
        result.putSerializable("store", this.store as Serializable)
      } else {
        throw UnsupportedOperationException(StoreOfOrder::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
}
