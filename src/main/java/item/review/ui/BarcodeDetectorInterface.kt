/*
 * Handles a tap on the review screen's item card by navigating, through the fragment's nav
 * controller, to the product deeplink built from the reviewed item's id.
 */
package item.review.ui

import androidx.navigation.fragment.findNavController
import com.quarovex.saas.directions.DirectionsFactory
import com.quarovex.saas.ma.ui.item_review.ItemReviewFragment

/** A tap on the item's card opens the item. */
internal class BarcodeDetectorInterface(private val fragment: ItemReviewFragment) : suspend (Unit) -> Unit {
    override suspend fun invoke(click: Unit) {
        fragment.findNavController().navigate(
            DirectionsFactory.actionToDeeplinkProduct(itemId = fragment.args.item.id, source = "Отзыв о товаре")
        )
    }
}
