/*
 * Opens the goods detail screen for a tapped goods item, passing only its id through
 * GoodsDetailDirections.
 */
package app.goods.ui

import androidx.navigation.fragment.findNavController
import com.quarovex.data.valueobject.Goods
import com.quarovex.saas.ma.ui.goods.GoodsFragment

internal class NavigateToGoodsDetail(private val fragment: GoodsFragment) {
    suspend operator fun invoke(goods: Goods) {
            fragment.findNavController().navigate(
                GoodsDetailDirections(goodsId = goods.id)
            )
    }
}
