/*
 * Rebuilds the item-details screen arguments from a navigation Bundle, giving each missing key a
 * default so callers need not check for keys themselves.
 */
package app.itemdetails

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.quarovex.data.valueobject.Item
import java.io.Serializable

data class ItemDetailsFragmentArgs(
    val itemCode: String?,
    val itemId: Long,
    val item: Item?,
    val source: String?) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): ItemDetailsFragmentArgs {
            // The class loader is set before any read so that a parcelled Item can be unmarshalled
            // with this app's classes.
            bundle.setClassLoader(ItemDetailsFragmentArgs::class.java.classLoader)
            // Each absent key falls back to a default: itemId becomes -1L because that field is a
            // non-null Long, while itemCode, item and source become null.
            return ItemDetailsFragmentArgs(
                if (bundle.containsKey("itemCode")) bundle.getString("itemCode") else null,
                if (bundle.containsKey("itemId")) bundle.getLong("itemId") else -1L,
                if (bundle.containsKey("item"))
                    if (Parcelable::class.java.isAssignableFrom(Item::class.java) || Serializable::class.java.isAssignableFrom(Item::class.java)) {
                        // The item is read through the untyped Bundle getter and cast; the check
                        // above throws instead when Item is neither Parcelable nor Serializable.
                        bundle["item"] as Item?
                    } else throw UnsupportedOperationException(Item::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                else null,
                if (bundle.containsKey("source")) bundle.getString("source") else null
            )
        }
    }
}
