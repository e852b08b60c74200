/*
 * Describes navigation to the price filter destination. It carries one Prices value, which is
 * packed into a new Bundle under the key prices on each read.
 */
package app.checkout.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.quarovex.data.valueobject.Prices
import com.quarovex.saas.directions.R
import java.io.Serializable

class ToPriceFilterAction(
    val prices: Prices
) : NavDirections {

    override val actionId: Int get() = R.id.action_to_price_filter

    override val arguments: Bundle get() {
        val result = Bundle()
        // Picks putParcelable or putSerializable from the Prices class itself, and if it
        // implements neither, reading arguments throws.
        if (Parcelable::class.java.isAssignableFrom(Prices::class.java)) {
            result.putParcelable("prices", prices as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Prices::class.java)) {
            result.putSerializable("prices", prices as Serializable)
        } else {
            throw UnsupportedOperationException(Prices::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    override fun toString(): String = "ActionToPriceFilter(prices=$prices)"

    /**
     * Two actions are equal exactly when their prices are equal, which matches hashCode, since
     * that is just the prices hash.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as ToPriceFilterAction
        if (prices != other.prices) return false

        return true
    }

    override fun hashCode(): Int = prices.hashCode()
}
