/*
 * Navigation action to the goods detail destination. Its arguments bundle carries the goods id
 * under "id" and a null "code".
 */
package app.goods.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import com.quarovex.saas.directions.R

class GoodsDetailDirections(val goodsId: Long) : NavDirections {
    override val actionId = R.id.action_to_goods_detail
    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putLong("id", goodsId)
            result.putString("code", null)
            return result
        }

    /**
     * Two instances are equal exactly when their goodsId values match, since the last check always
     * holds.
     */
    override fun equals(other: Any?): Boolean {
        return if (this === other) {
            true
        } else if (other !is GoodsDetailDirections) {
            false
        } else if (goodsId != other.goodsId) {
            false
        } else if (null == null) {
            true
        } else {
            false
        }
    }

    /**
     * null.hashCode() is 0 in Kotlin, so goodsId 5 hashes to 5 * 31 = 155.
     */
    override fun hashCode(): Int =
        goodsId.hashCode() * 31 + null.hashCode()

    override fun toString(): String =
        "ActionToGoodsDetail(id=" + goodsId + ", code=" + null + ')'
}
