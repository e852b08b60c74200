/*
 * Directions for action_to_stores_for_order. Every read of arguments builds a new Bundle holding
 * orderUuid and the fixed source text under the keys "orderUuid" and "source".
 */
package cart.items

import android.os.Bundle
import androidx.navigation.NavDirections
import app.nav.CommonUtils
import com.quarovex.saas.directions.R

class ActionToStoresForOrder(val orderUuid: String) : NavDirections {
    override val actionId: Int = R.id.action_to_stores_for_order

    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("orderUuid", this.orderUuid)
            result.putString("source", this.source)
            return result
        }

    val source: String = "Кнопка «Выбрать аптеку» на экране «Корзина»"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionToStoresForOrder) return false
        // other is already known to be this type here, so neither the cast nor the !! can fail.
        val that: ActionToStoresForOrder? = other as ActionToStoresForOrder?
        return orderUuid == that!!.orderUuid && source == that.source
    }

    override fun hashCode(): Int {
        // Combines the hashes as 31 * orderUuid hash + source hash, over the same two fields that
        // equals compares.
        return orderUuid.hashCode() * 31 + source.hashCode()
    }

    override fun toString(): String {
        return CommonUtils.concatThree("ActionToStoresForOrder(orderUuid=", this.orderUuid, ", source=" + this.source + ")")
    }
}
