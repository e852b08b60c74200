/*
 * Reads and holds the navigation arguments of the stores-on-map screen: a required array of
 * mappable stores and an optional source label, compared by value.
 */
package store.map.ui

import android.os.Bundle
import androidx.navigation.NavArgs
import app.nav.CommonUtils
import com.quarovex.data.valueobject.StoreMappable
import java.util.ArrayList

class StoresOnMapFragmentArgs(val stores: Array<out StoreMappable>, val source: String?) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): StoresOnMapFragmentArgs {
            val storesArray: Array<StoreMappable>;
            // A missing key is an error because stores has no default.
            if (!CommonUtils.containsKeyWithLoader(bundle, "bundle", StoresOnMapFragmentArgs::class.java, "stores")) {
                throw IllegalArgumentException("Required argument \"stores\" is missing and does not have an android:defaultValue")
            } else {
                val parcelableArrayTmp = bundle.getParcelableArray("stores")
                // Each element is cast to StoreMappable, so a parcelable of another type throws
                // ClassCastException, and a null array stored under the key is rejected.
                storesArray = (if (parcelableArrayTmp != null) {
                    val list = ArrayList<StoreMappable>(parcelableArrayTmp.size)
                    for (parcelable in parcelableArrayTmp)
                        list.add(parcelable as StoreMappable)
                    list.toTypedArray()
                } else null)
                    ?: throw IllegalArgumentException("Argument \"stores\" is marked as non-null but was passed a null value.")
                val source: String?
                source = if (bundle.containsKey("source")) {
                    bundle.getString("source")
                } else
                    "\u0414\u0438\u043f\u043b\u0438\u043d\u043a"
                return StoresOnMapFragmentArgs(storesArray, source)
            }
        }
    }
    
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StoresOnMapFragmentArgs) return false
        // Arrays are compared and hashed by content, so two args built from equal store lists are
        // equal even when they are different array objects.
        if (!stores.contentEquals(other.stores)) return false
        if (source != other.source) return false
        return true
    }
    
    override fun hashCode(): Int {
        var result = stores.contentHashCode()
        result = 31 * result + (source?.hashCode() ?: 0)
        return result
    }
    
    override fun toString(): String {
        return CommonUtils.concatFive("StoresOnMapFragmentArgs(stores=", stores.contentToString(), ", source=", source, ")")
    }
}
