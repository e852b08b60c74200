package share

import app.itemdetails.ShareItemLambda
import com.quarovex.data.valueobject.Item
import com.quarovex.saas.ma.ui.item_details.ItemDetailsFragment
import kotlinx.coroutines.coroutineScope

/** Shares the item the details screen shows (its picture and linked name), reporting where the share was asked from. */
class ItemSharer(private val fragment: ItemDetailsFragment) {
    suspend fun share(item: Item, source: String) = coroutineScope { ShareItemLambda(fragment, source)(this) }
}
