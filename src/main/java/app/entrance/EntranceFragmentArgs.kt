/*
 * Holds the single required navigation argument, a StoreOfOrder under the key "store", and
 * rebuilds it from a Bundle through fromBundle. equals, hashCode and toString depend only on
 * store, so two instances with equal stores are equal. fromBundle throws when the key is absent,
 * when its value is null, or when StoreOfOrder is neither Parcelable nor Serializable.
 */
package app.entrance

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.quarovex.data.valueobject.StoreOfOrder
import java.io.Serializable

class EntranceFragmentArgs(
  val store: StoreOfOrder
) : NavArgs {
  override fun hashCode(): Int {
    return this.store.hashCode()
  }

  override fun toString(): String {
    var returnValue = "EntranceFragmentArgs("
    returnValue += "store=" + store + ")"
    return returnValue
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is EntranceFragmentArgs) return false
    if (store != other.store) return false
    return true
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): EntranceFragmentArgs {
      // Sets the class loader before reading so the Bundle can restore a StoreOfOrder value with
      // this app's own classes.
      bundle.classLoader = EntranceFragmentArgs::class.java.classLoader
      val __store : StoreOfOrder?
      if (bundle.containsKey("store")) {
        // The check looks at the declared class, not the stored value, so its outcome is the same
        // for every bundle.
        if (Parcelable::class.java.isAssignableFrom(StoreOfOrder::class.java) ||
            Serializable::class.java.isAssignableFrom(StoreOfOrder::class.java)) {
          __store = bundle.get("store") as StoreOfOrder?
        } else {
          throw UnsupportedOperationException(StoreOfOrder::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but maps to null still fails here, separately from the missing-key
        // case below.
        if (__store == null) {
          throw IllegalArgumentException("Argument \"store\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"store\" is missing and does not have an android:defaultValue")
      }
      return EntranceFragmentArgs(__store)
    }
  }
}
