/*
 * Combines a cart resource with a percentage parameter into an optional Economy, with kind
 * choosing the cart type. Kind 0 reads a MultiCheck total, kind 1 reads a Check amount, and any
 * other kind returns the pair unchanged. For the first two kinds, a saving below 30 is dropped.
 */
package multiorder.confirm

import app.common.roundToWhole
import com.quarovex.data.valueobject.Check
import com.quarovex.data.valueobject.Economy
import com.quarovex.data.valueobject.MultiCheck
import com.quarovex.data.valueobject.Parameter
import com.quarovex.data.valueobject.Resource
import java.math.RoundingMode

class EconomyCombiner(private val kind: Int) {
    suspend operator fun invoke(t1: Any, t2: Any) =
        when (kind) {
            0 -> combineMultiCheck(t1 as Resource<MultiCheck>, t2 as Resource<Parameter>)
            1 -> combineCheck(t1 as Resource<Check>, t2 as Resource<Parameter>)
            else -> t1 to t2
        }

    private fun combineMultiCheck(cart: Resource<MultiCheck>, percent: Resource<Parameter>): Economy? {
        if (cart.isSuccess && percent.isSuccess) {
            // A null total or value counts as 0.0, so the result becomes 0 and then null. Example:
            // a total of 1000 at "5" percent gives 50.0, which is kept and rounded up.
            val economy =
                (cart.data?.amountTotal ?: 0.0) * (percent.data?.value?.toDouble() ?: 0.0) / 100

            return if (economy < 30.0) {
                null
            } else {
                Economy(economy.roundToWhole(RoundingMode.UP), false)
            }
        }
        return null
    }

    private fun combineCheck(cart: Resource<Check>, percent: Resource<Parameter>): Economy? {
        if (cart.isSuccess && percent.isSuccess) {
            val economy = (cart.data?.amount ?: 0.0) * (percent.data?.value?.toDouble() ?: 0.0) / 100

            // The threshold is inclusive: an amount of 600 at 5 percent gives exactly 30.0, which
            // still yields an Economy.
            return if (economy < 30.0) {
                null
            } else {
                Economy(economy.roundToWhole(RoundingMode.UP), false)
            }
        }
        return null
    }
}
