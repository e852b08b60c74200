/*
 * Opens the goods detail destination for one goods item from the home fragment.
 */
package app.home

import androidx.navigation.fragment.findNavController
import com.quarovex.data.valueobject.Goods
import com.quarovex.saas.ma.ui.home.HomeFragment
import app.goods.ui.GoodsDetailDirections

private suspend fun NavigateGoodsDetailFlow(
    goods: Goods,
    fragment: HomeFragment,
) {
    val parameters = fragment.findNavController()
    // Only the item's id is passed to the directions, so the detail screen gets nothing else from
    // this Goods object.
    parameters.navigate(
        GoodsDetailDirections(
            goods.id
        )
    )
    return
}
