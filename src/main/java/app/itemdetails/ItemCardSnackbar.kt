/*
 * Opens the product deeplink screen for a given item id from the item details fragment. The second
 * argument is null and the label is a fixed string.
 */
package app.itemdetails

import androidx.navigation.fragment.findNavController
import com.quarovex.saas.directions.DirectionsFactory
import com.quarovex.saas.ma.ui.item_details.ItemDetailsFragment

class ItemCardSnackbar(private val fragment: ItemDetailsFragment) {

    /**
     * Every call passes the same source label; only `itemId` varies.
     */
    suspend fun show(itemId: Long) {
        // findNavController throws IllegalStateException if the fragment is not hosted in a
        // navigation graph.
        fragment.findNavController().navigate(
            DirectionsFactory.actionToDeeplinkProduct(
                itemId,
                null,
                "Карточка товара из «Оригинальный препарат» на экране «Детальная товара»"
            )
        )
    }
}
