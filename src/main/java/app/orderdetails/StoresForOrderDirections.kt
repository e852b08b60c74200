/*
 * Navigation directions to the stores-for-order destination, carrying the order UUID, previous
 * order id and a fixed source label as arguments.
 */
package app.orderdetails

import android.os.Bundle
import androidx.navigation.NavDirections
import com.quarovex.saas.directions.R

class StoresForOrderDirections(
        val orderUuid: String,
        val prevOrderId: Long) : NavDirections {

    /**
     * Not a constructor parameter, so every instance carries this same label as its source
     * argument.
     */
    val source: String = "Кнопка «Сменить аптеку» на экране «Детальная заказа»"

    override val actionId: Int = R.id.action_to_stores_for_order

    override val arguments: Bundle
        get() = Bundle().apply {
            putString("orderUuid", orderUuid)
            putLong("prevOrderId", prevOrderId)
            putString("source", source)
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StoresForOrderDirections) return false
        if (this.orderUuid != other.orderUuid) return false
        if (this.prevOrderId != other.prevOrderId) return false
        if (this.source != other.source) return false
        return true
    }

    /**
     * Uses the same three fields as equals with the 31-multiplier scheme, so equal instances hash
     * equally.
     */
    override fun hashCode(): Int {
        var result = orderUuid.hashCode()
        result = 31 * result + prevOrderId.hashCode()
        result = 31 * result + source.hashCode()
        return result
    }

    override fun toString() =
            "ActionToStoresForOrder(orderUuid=$orderUuid, prevOrderId=$prevOrderId, source=$source)"
}
