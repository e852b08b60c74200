/*
 * Navigation arguments for the stock-stores-for-order screen; fromBundle reads them with defaults
 * for missing keys, and equals and hashCode compare all three fields by value.
 */
package app.flow5

import android.os.Bundle
import androidx.navigation.NavArgs

class StockStoresForOrderFragmentArgs(
    val orderUuid: String?,
    val prevOrderId: Long,
    val source: String?
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): StockStoresForOrderFragmentArgs {
            return StockStoresForOrderFragmentArgs(
                if (bundle.containsKey("orderUuid")) bundle.getString("orderUuid") else null,
                if (bundle.containsKey("prevOrderId")) bundle.getLong("prevOrderId") else -1L,
                if (bundle.containsKey("source")) bundle.getString("source") else null
            )
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StockStoresForOrderFragmentArgs) return false
        if (orderUuid != other.orderUuid) return false
        if (prevOrderId != other.prevOrderId) return false
        if (source != other.source) return false

        return true
    }

    /**
     * Null strings hash as 0, and the fields are combined with multiplier 31 in the order equals
     * compares them.
     */
    override fun hashCode(): Int {
        var hash = orderUuid?.hashCode() ?: 0
        hash = 31 * hash + prevOrderId.hashCode()
        hash = 31 * hash + (source?.hashCode() ?: 0)
        return hash
    }

    override fun toString(): String {
        return "StockStoresForOrderFragmentArgs(orderUuid=$orderUuid, prevOrderId=$prevOrderId, source=$source)"
    }

}
