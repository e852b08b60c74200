/*
 * Describes a navigation to the addresses destination: an action id plus an optional address, an
 * optional radius and a forStores flag. These values are packed into a new Bundle each time
 * arguments is read. Each object value is stored as Parcelable or Serializable, depending on what
 * its declared class implements, and reading arguments throws if the class implements neither.
 */
package com.quarovex.saas.directions

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.quarovex.data.valueobject.Address
import com.quarovex.data.valueobject.Radius
import java.io.Serializable

data class ActionToAddresses(
  val address: Address?,
  val radius: Radius?,
  val forStores: Boolean
) : NavDirections {
  override val actionId: Int = R.id.action_to_addresses

  override val arguments: Bundle
    get() {
      val result = Bundle()
      // The check looks at the class, not the value, so a null address still takes this branch and
      // is stored as a null entry.
      if (Parcelable::class.java.isAssignableFrom(Address::class.java)) {
        result.putParcelable("address", this.address as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(Address::class.java)) {
        result.putSerializable("address", this.address as Serializable?)
      } else {
        throw UnsupportedOperationException(Address::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      if (Parcelable::class.java.isAssignableFrom(Radius::class.java)) {
        result.putParcelable("radius", this.radius as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(Radius::class.java)) {
        result.putSerializable("radius", this.radius as Serializable?)
      } else {
        throw UnsupportedOperationException(Radius::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      result.putBoolean("forStores", this.forStores)
      return result
    }
}
