/*
 * Reads the navigation arguments of the stores-for-order screen from a Bundle. orderUuid and
 * source must be present non-null strings, and prevOrderId falls back to a default when absent.
 */
package app.checkout.ui

import android.os.Bundle
import androidx.navigation.NavArgs

data class StoresForOrderFragmentArgs(
    val orderUuid: String,
    val source: String,
    val prevOrderId: Long
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): StoresForOrderFragmentArgs {
            // The class loader is set before any read so the Bundle resolves classes through this
            // app's loader.
            bundle.classLoader = StoresForOrderFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("orderUuid")) {
                throw IllegalArgumentException("Required argument \"orderUuid\" is missing and does not have an android:defaultValue")
            }
            val orderUuid: String = bundle.getString("orderUuid") ?: throw IllegalArgumentException("Argument \"orderUuid\" is marked as non-null but was passed a null value.")
            // A missing prevOrderId becomes -1, so orderUuid u1 and source s with no prevOrderId
            // give (u1, s, -1).
            val prevOrderId: Long = if (bundle.containsKey("prevOrderId")) bundle.getLong("prevOrderId") else -1
            // Checked after orderUuid, so when both keys are missing the orderUuid error is the
            // one thrown.
            if (!bundle.containsKey("source")) {
                throw IllegalArgumentException("Required argument \"source\" is missing and does not have an android:defaultValue")
            }
            val source: String = bundle.getString("source") ?: throw IllegalArgumentException("Argument \"source\" is marked as non-null but was passed a null value.")
            return StoresForOrderFragmentArgs(orderUuid, source, prevOrderId)
        }
    }
}
