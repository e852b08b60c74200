/*
 * Receives each economy value, possibly null, and passes it unchanged to the fragment's promo
 * adapter delegate as its item.
 */
package multiorder.confirm

import com.quarovex.data.valueobject.Economy
import com.quarovex.saas.ma.ui.multi_order_confirm.MultiOrderConfirmFragment

internal class EconomyUpdateLambda(
  private val fragment: MultiOrderConfirmFragment
) : suspend (Economy?) -> Unit {
  override suspend fun invoke(economy: Economy?) {
    fragment.promoAdapterDelegate.value.setItem(economy)
  }
}
