/*
 * Keeps the local cart, favorite and checked flags in step with the shop's API and loads item
 * lists and details with that state applied. Item-producing calls (getItem, getItems, itemsPager)
 * pass every fetched item through applyCartState, which reads the three flags from itemsDao. Calls
 * that change the cart write to itemsDao first and then call restartSync, which replaces the
 * shared scope and launches a fresh CartSyncLambda only while an account exists. The remaining
 * suspend methods send analytics-style requests whose failures are printed and swallowed.
 */
package app.checkout

import android.app.Application
import api.ApiService
import app.dao.CurrentCityDao
import app.dao.ItemsDao
import app.dao.OrderDao
import app.dao.RemoteMetaDao
import app.flow3.DeviceIdProvider
import androidx.paging.Pager
import androidx.paging.PagingConfig
import app.paging.FlowStateHolder
import app.paging.PagerWithMeta
import com.quarovex.data.valueobject.Address
import com.quarovex.data.valueobject.City
import com.quarovex.data.valueobject.SortingV2
import com.quarovex.data.api.base.SingleListResponse
import kotlinx.coroutines.flow.MutableStateFlow
import com.quarovex.data.valueobject.FavoriteItem
import com.quarovex.data.valueobject.Item
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class CartSyncManager (val application: Application, val identifyUtils: DeviceIdProvider, val accountRepository: AccountSession, val fetchHelperDao: RemoteMetaDao, val itemsDao: ItemsDao, val citiesDao: CurrentCityDao, val ordersDao: OrderDao, val apiService: ApiService, val preferences: PreferencesStore) {
    val changes = MutableSharedFlow<Unit>().apply {
        this.tryEmit(Unit)
    }
    /**
     * Replaced by restartSync on every restart; null until the first restart with an account.
     */
    var scope: CoroutineScope? = null

    fun enrichItems(items: List<Item>): List<Item> {
        items.forEach { applyCartState(it) }
        return items
    }

    fun applyCartState(item: Item) {
        val itemId = item.id
        // Missing rows fall back to defaults: quantity 0, not favorite, checked true.
        item.quantityInCart = itemsDao.getQuantityByItemId(itemId) ?: 0
        // Favorites are looked up by the root item when rootId is set, so variants share their
        // root's favorite flag.
        val sourceId = item.rootId ?: item.id
        item.isFavorite = itemsDao.isFavoriteActive(sourceId) ?: false
        item.isChecked = itemsDao.getCheckedActiveItem(item.id) ?: true
    }

    /**
     * The shop's item of [id] (or of [code] when the id is Long.MIN_VALUE) in the city of [cityId],
     * with the cart's state; null when the shop has none.
     */
    suspend fun getItem(id: Long, code: String, cityId: Long, withAgeSticker: Boolean): Item? {
        val params = linkedMapOf<String, Any>("city_id" to cityId, "add_age_sticker" to withAgeSticker)
        // Long.MIN_VALUE marks "no id", so the request is keyed by code instead; the two keys are
        // never sent together.
        if (id != Long.MIN_VALUE) params["id"] = id else params["code"] = code
        return apiService.fetchItemDetails(params).element?.also { applyCartState(it) }
    }

    suspend fun takeCheckedItemIds(): List<Long> {
        // The ids are read before the clear below, so the caller gets the set that was just
        // removed.
        val ids = itemsDao.getCheckedActiveItemIds()
        itemsDao.clearCheckedActiveItems()
        restartSync(preferHistory = true, withQuantity = false, withSelection = true)
        return ids
    }

    suspend fun updateQuantity(itemId: Long, quantity: Int, checked: Boolean): Boolean {
        // A full cart (100 positions) refuses items that are not in it yet
        if (itemsDao.getCartItemCount() >= 100 && (itemsDao.getQuantityByItemId(itemId) ?: 0) <= 0 && quantity > 0) {
            // For example, with 100 positions, a new item at quantity 3 is refused, while changing
            // or zeroing an item already in the cart still passes.
            return false
        }
        itemsDao.updateCartItem(itemId, quantity, checked)
        restartSync(preferHistory = true, withQuantity = false, withSelection = true)
        return true
    }

    suspend fun updateQuantities(updates: ArrayList<Pair<Long, Int>>, checked: Boolean): Boolean {
        val iterator = updates.iterator()
        while (iterator.hasNext()) {
            val (itemId, quan) = iterator.next()
            // Each pair is checked against the count as it stands after the earlier pairs; at the
            // first refusal it returns false, the earlier pairs stay written and no sync restarts.
            if (itemsDao.getCartItemCount() >= 100 && (itemsDao.getQuantityByItemId(itemId) ?: 0) <= 0 && quan > 0) {
                return false
            }
            itemsDao.updateCartItem(itemId, quan, checked)
        }
        restartSync(preferHistory = true, withQuantity = false, withSelection = true)
        return true
    }

    fun restartSync(preferHistory: Boolean, withQuantity: Boolean, withSelection: Boolean) {
        if (accountRepository.hasAccount()) {
            // Children of the previous scope's Job are cancelled so an older sync cannot run after
            // the newer one starts.
            scope?.coroutineContext?.get(Job)?.children?.forEach { it.cancel() }
            // SupervisorJob keeps one failing child from cancelling the scope.
            scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
            scope!!.launch { CartSyncLambda(withSelection, this@CartSyncManager, preferHistory, withQuantity)() }
        }
    }

    suspend fun syncCart(preferHistory: String) {
        try {
            // A missing current city throws inside the try, so it is printed like any request
            // failure and the call simply ends.
            apiService.sendSearchCaution(preferHistory, citiesDao.getCurrentCityId() ?: throw IllegalStateException("No current city"))
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    suspend fun updateQuan(
        preferHistory: String, index: Long, withQuantity: Int, withSelection: Int) {
        try {
            // The quantity is sent one higher than given, e.g. 0 goes out as 1.
            apiService.sendSearchClick(preferHistory, index, withQuantity + 1, withSelection, citiesDao.getCurrentCityId() ?: throw IllegalStateException("No current city"))
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    suspend fun pushCartUpdate(preferHistory: String, withQuantity: Boolean, index: Long) {
        try {
            apiService.sendSearchAnalytics(
                preferHistory,
                withQuantity,
                index,
                2
            )
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    suspend fun moveCartToFavorites(): Int {
        // Both the total and the item list are read before clearCartItems, so the returned count
        // is what was moved.
        val count = itemsDao.getTotalQuantity()
        // Each cart row becomes a FavoriteItem of its itemId with null and false for the other
        // fields.
        val cached = itemsDao.getCartItems().map { FavoriteItem(it.itemId, null, false) }
        uploadFavorites(cached)
        itemsDao.clearCartItems()
        restartSync(preferHistory = true, withQuantity = false, withSelection = true)
        return count
    }

    suspend fun uploadFavorites(items: List<FavoriteItem>) {
        // The items are stored locally before the request, so they stay even when the upload
        // fails.
        itemsDao.insertCartItems(items)
        val params = mutableMapOf<String, Any?>(
            "list" to itemsDao.getFavoritesPendingVersion(),
            "device_token" to identifyUtils.resolveDeviceId()
        )
        // after_version is sent only when a local maximum version exists.
        itemsDao.getMaxFavoriteVersion()?.let {
            params["after_version"] = it
        }

        try {
            val result = apiService.updateFavorites(params)
            val cached = result.items

            // Items the server returns are written back locally; on any exception only the stack
            // trace is printed.
            itemsDao.insertCartItems(cached)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The catalog's items in [city]: the shop's list of a group ([parentCode]) or [tag], narrowed by
     * the text, sorting, address radius and filter values that are set, paged by the shop's cursors;
     * the meta of the first page goes to the result's meta.
     */
    fun getItems(city: City, query: String?, sorting: SortingV2?, address: Address?, radius: Int?, filterValues: List<String>?, parentCode: String?, tag: String?): PagerWithMeta {
        val params = LinkedHashMap<String, Any>()
        // Insertion order is kept; the query is trimmed, so surrounding spaces never reach the
        // shop.
        if (query != null) params["query"] = query.trim()
        params["city_id"] = city.id
        if (sorting != null) params["sorting_code"] = sorting.code
        // radius goes into the map as given and can be null there.
        if (address != null) params["near_address"] = mapOf("latitude" to address.latitude, "longitude" to address.longitude, "radius" to radius)
        if (filterValues != null) params["filters"] = filterValues
        if (parentCode != null) params["group_code"] = parentCode
        if (tag != null) params["tag"] = tag
        return itemsPager(params) { apiService.fetchGroupsItems(it) }
    }

    /**
     * Items of one of the shop's lists, 20 a page by its cursors: [load] asks for a page with [params]
     * and the page's cursors and count; the items get their cart state, the first page's meta goes
     * to the result's meta.
     */
    fun itemsPager(params: Map<String, Any>, load: suspend (Map<String, Any>) -> SingleListResponse<Item>): PagerWithMeta {
        // Shared by every page source this pager creates, so the meta stays readable from the
        // result across refreshes.
        val meta = MutableStateFlow<Any?>(null)
        val fetch: suspend (String?, String?, Int) -> Any? = { prevCursor, nextCursor, count ->
            val page = LinkedHashMap(params)
            if (prevCursor != null) page["cursor_prev"] = prevCursor
            if (nextCursor != null) page["cursor_next"] = nextCursor
            page["count"] = count
            load(page).also { enrichItems(it.items) }
        }
        // The factory builds a new FlowStateHolder each time the pager needs a fresh page source.
        return PagerWithMeta(Pager(PagingConfig(pageSize = 20)) { FlowStateHolder(fetch, meta) }, meta)
    }
}
