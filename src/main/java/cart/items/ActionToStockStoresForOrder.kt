/*
 * Navigation directions for action_to_stock_stores_for_order that carry the order UUID and a fixed
 * source label as string arguments. Every read of arguments builds a new Bundle, and equality,
 * hash and text form depend on both values.
 */
package cart.items

import android.os.Bundle
import androidx.navigation.NavDirections
import app.nav.CommonUtils
import com.quarovex.saas.directions.R

class ActionToStockStoresForOrder(val orderUuid: String) : NavDirections {
    override val actionId: Int = R.id.action_to_stock_stores_for_order

    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("orderUuid", this.orderUuid)
            result.putString("source", this.source)
            return result
        }

    /**
     * Constant for every instance, so in practice only orderUuid tells two instances apart.
     */
    val source: String = "Кнопка «Выбрать аптеку» на экране «Корзина»"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionToStockStoresForOrder) return false
        val that: ActionToStockStoresForOrder? = other as ActionToStockStoresForOrder?
        return orderUuid == that!!.orderUuid && source == that.source
    }

    override fun hashCode(): Int {
        return orderUuid.hashCode() * 31 + source.hashCode()
    }

    override fun toString(): String {
        return CommonUtils.concatThree("ActionToStockStoresForOrder(orderUuid=", this.orderUuid, ", source=" + this.source + ")")
    }
}
