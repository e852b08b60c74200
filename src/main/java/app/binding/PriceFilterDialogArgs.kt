/*
 * Rebuilds the price filter dialog's navigation arguments from a Bundle. fromBundle checks three
 * things in order: that the prices key is present, that Prices is Parcelable or Serializable, and
 * that the stored value is not null. It throws if any check fails, so a returned instance always
 * holds a non-null Prices.
 */
package app.binding

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import app.nav.CommonUtils
import com.quarovex.data.valueobject.Prices
import java.io.Serializable

data class PriceFilterDialogArgs(
    val prices: Prices
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PriceFilterDialogArgs {
            if (!CommonUtils.containsKeyWithLoader(bundle, "bundle", PriceFilterDialogArgs::class.java, "prices")) {
                throw IllegalArgumentException("Required argument \"prices\" is missing and does not have an android:defaultValue")
            }
            if (!Parcelable::class.java.isAssignableFrom(Prices::class.java) && !Serializable::class.java.isAssignableFrom(Prices::class.java)) {
                throw UnsupportedOperationException(Prices::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // A key that is present but holds null fails here, not at the presence check above.
            val prices = bundle.get("prices") as Prices?
                ?: throw IllegalArgumentException("Argument \"prices\" is marked as non-null but was passed a null value.")
            return PriceFilterDialogArgs(prices)
        }
    }
}
