/*
 * Loads item data for a city in one of two ways, chosen by kind. Kind 0 treats itemCode as an item
 * code and returns its manufacturer details. Any other kind treats itemCode as a sharing token and
 * fetches the shared items. Each shared item is then marked with its favorite state from the local
 * DAO and flagged as checked before the list is returned.
 */
package app.checkout

import app.dao.CartDao
import app.dao.ItemsDao
import app.nav.CommonUtils
import app.action.SuspendAction

class ItemLoader(private val cityId: Long, private val itemCode: String, private val itemsRepository: CartSyncManager, private val kind: Int) : SuspendAction<Any?>() {
    public override suspend fun execute(): Any? {
        when (kind) {
            0 -> {
                val map = LinkedHashMap<String, Any>()
                CommonUtils.putLong(cityId, map, "city_id")
                map["item_code"] = itemCode
                return itemsRepository.apiService.fetchManufacturerDetails(map).element
            }
            else -> {
                val map = LinkedHashMap<String, Any>()
                CommonUtils.putLong(cityId, map, "city_id")
                // Here itemCode is sent under the key token, not item_code.
                map["token"] = itemCode
                val itemsList = itemsRepository.apiService.fetchSharingItems(map).items
                val list = itemsList
                val iterator = list.iterator()
                while (iterator.hasNext()) {
                    val product = iterator.next()
                    val id = product.id
                    val itmDao: ItemsDao = itemsRepository.itemsDao
                    // The cast requires itemsDao to be a CartDao; otherwise a ClassCastException
                    // is thrown mid-loop.
                    var res: Boolean? = (itmDao as CartDao).isFavoriteActive(id)
                    // A null result counts as not favorite, so isFavorite always receives a
                    // Boolean.
                    if (res == null) res = false
                    product.isFavorite = res
                    // Every shared item is flagged as checked, whatever its favorite state.
                    product.isChecked = true
                }
                return itemsList
            }
        }
    }
}
