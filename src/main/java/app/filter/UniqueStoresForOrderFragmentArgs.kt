/*
 * Holds the navigation arguments for a stores-for-order screen and rebuilds them from a Bundle.
 * itemId and type are required and throw IllegalArgumentException when absent. prevOrderId
 * defaults to -1 and source to null when their keys are missing.
 */
package app.filter

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.quarovex.data.valueobject.OrderType
import java.io.Serializable

data class UniqueStoresForOrderFragmentArgs(
    val itemId: Long,
    val type: OrderType,
    val prevOrderId: Long,
    val source: String?,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): UniqueStoresForOrderFragmentArgs {

            // The class loader has to be set before reading "type", so that a Parcelable or
            // Serializable OrderType can be unmarshalled.
            bundle.setClassLoader(UniqueStoresForOrderFragmentArgs::class.java.classLoader)

            return UniqueStoresForOrderFragmentArgs(
                itemId = if (bundle.containsKey("itemId")) bundle.getLong("itemId") else throw IllegalArgumentException(
                    "Required argument \"itemId\" is missing and does not have an android:defaultValue"
                ),

                type = if (bundle.containsKey("type")) {
                    if (Parcelable::class.java.isAssignableFrom(OrderType::class.java) || Serializable::class.java.isAssignableFrom(OrderType::class.java)) {
                        // A present key holding null throws instead of falling back to a default;
                        // a value of another type fails the cast with ClassCastException.
                        bundle["type"] as OrderType? ?: throw IllegalArgumentException(
                            "Argument \"type\" is marked as non-null but was passed a null value."
                        )
                    } else {
                        // The test is on the declared class, so this branch is fixed for OrderType
                        // and does not depend on the bundle's contents.
                        throw UnsupportedOperationException(OrderType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                    }
                } else {
                    throw IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue")
                },

                prevOrderId = if (bundle.containsKey("prevOrderId")) bundle.getLong("prevOrderId") else -1L,
                source = if (bundle.containsKey("source")) bundle.getString("source") else null
            )
        }
    }
}
