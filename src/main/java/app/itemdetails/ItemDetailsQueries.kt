package app.itemdetails

import androidx.paging.PagingData
import app.analytics4.AnalyticsEvent
import app.analytics4.AnalyticsReporter
import app.analytics4.create
import app.checkout.CartSyncManager
import app.checkout.DeviceRegistrar
import app.checkout.FavoriteUpdater
import androidx.core.os.bundleOf
import com.quarovex.data.api.base.Meta
import com.quarovex.data.valueobject.FavoriteItem
import com.quarovex.data.valueobject.Item
import com.quarovex.data.valueobject.ItemOriginal
import com.quarovex.data.valueobject.ManufacturerDetails
import com.quarovex.data.valueobject.Special
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf

/*
 * The requests of the item details screen (ItemDetailsViewModel), on the repositories it is given.
 */

/** The analogs of an item: the list, as a page, and the meta the shop sent with them. */
class ItemAnalogs(val items: List<Item>, val loadState: Meta?) {
    val pagingData: Flow<PagingData<Item>> = flowOf(PagingData.from(items))
}

private suspend fun CartSyncManager.cityParams(vararg pairs: Pair<String, Any?>): MutableMap<String, Any> =
    mutableMapOf<String, Any>("city_id" to (citiesDao.getCurrentCityId() ?: 0L)).apply {
        pairs.forEach { (key, value) -> if (value != null) put(key, value) }
    }

/** The item to show: the selected variant, else the one with the code, with its cart state. */
suspend fun CartSyncManager.getItems(code: String?, item: Item?): Item? {
    val params = if (item != null) cityParams("id" to item.id) else cityParams("code" to code)
    params["add_age_sticker"] = true
    return apiService.fetchItemDetails(params).element?.also { applyCartState(it) }
}

/** The item's analogs, as one page. */
suspend fun CartSyncManager.getAnalogs(item: Item, sessionId: String): ItemAnalogs {
    val response = apiService.fetchAnalogs(cityParams("id" to item.id, "search_session_id" to sessionId))
    return ItemAnalogs(enrichItems(response.items), response.meta)
}

/** The specials the item takes part in. */
suspend fun CartSyncManager.getSpecials(itemId: Long): List<Special> =
    apiService.fetchSpecials(null, null, itemId, null, null, 20).items

/** The originals of the items in the category. */
suspend fun CartSyncManager.getOriginals(category: Char, sessionId: String): List<ItemOriginal> =
    apiService.searchItems(cityParams("code" to category.toString(), "search_session_id" to sessionId))
        .items.mapNotNull { it.itemOriginal }.distinct()

/** The items of the category, as one page. */
fun FavoriteUpdater.getCategoryItems(category: Char, sessionId: String): Flow<PagingData<Item>> = flow {
    val params = mapOf<String, Any>(
        "city_id" to (citiesDao.getCurrentCityId() ?: 0L), "code" to category.toString(), "search_session_id" to sessionId
    )
    emit(PagingData.from(apiService.searchItems(params).items))
}

/** Sets the quantity of the item in the cart. */
suspend fun CartSyncManager.putIntoCart(item: Item, quantity: Int) {
    updateQuantity(item.id, quantity, true)
}

/** Adds the item to the favourites, or takes it out. */
suspend fun CartSyncManager.setFavorite(item: Item, favorite: Boolean) {
    uploadFavorites(listOf(FavoriteItem(item.rootId ?: item.id, null, !favorite)))
}

/** The manufacturer's page of the item with the code. */
suspend fun CartSyncManager.getDetails(code: String): ManufacturerDetails? =
    apiService.fetchManufacturerDetails(cityParams("item_code" to code)).element

/** Brings the cart and favourites on the device in line with the shop's. */
fun CartSyncManager.updateItemsInDB() = restartSync(preferHistory = true, withQuantity = false, withSelection = true)

/** Reports a tap on the original of an item. */
fun DeviceRegistrar.clickOnOriginal(original: ItemOriginal): ItemOriginal = original.also {
    AnalyticsReporter.reportEvent(AnalyticsEvent("Клик_по_оригиналу", bundleOf("Id" to it.id, "Название" to it.name)))
}

/** Reports a tap on the link of an item's original. */
fun DeviceRegistrar.clickOnOriginalLink(original: ItemOriginal): ItemOriginal = original.also {
    AnalyticsReporter.reportEvent(AnalyticsEvent("Клик_по_ссылке_оригинала", bundleOf("Id" to it.id, "Ссылка" to it.specialUrl)))
}

/** A tap on a property of the item that opens its text. */
fun AnalyticsEvent.Companion.fromProperty(screen: app.analytics4.TokenProvider, name: String) =
    create(screen, "Свойство товара", name)
