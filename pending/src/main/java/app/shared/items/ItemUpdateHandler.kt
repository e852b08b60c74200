/*
 * Handles a favorite toggle: reports a favorite event built from the dialog, the item's favorite
 * flag, its source place and its price map, then asks the view model to toggle the item.
 */
package app.shared.items

import app.analytics3.buildFavoriteEvent
import app.analytics4.AnalyticsReporter
import app.cart.itemToPriceMap
import com.quarovex.data.valueobject.Item
import com.quarovex.saas.ma.ui.items_shared.ItemsSharedDialog

// Отправляет событие избранного и переключает товар в модели.
internal class ItemUpdateHandler(private val dialog: ItemsSharedDialog) : suspend (Item) -> Unit {
    
    override suspend fun invoke(item: Item) {
        // The flag is read before toggleItem is called.
        val isFavorite = item.isFavorite
        val place = item.source?.place
        val itemMap = itemToPriceMap(item)
        
        val event = buildFavoriteEvent(
            dialog = dialog,
            isFavorite = isFavorite,
            place = place,
            itemMap = itemMap
        )
        
        AnalyticsReporter.reportEvent(event)
        
        dialog.viewModel.toggleItem(item)
    }
}
