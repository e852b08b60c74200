package app.itemssearch

import app.checkout.CartSyncManager
import app.paging.PagerWithMeta
import app.dao.CartDao
import app.dao.SuggestGroupInsertAdapter
import app.dao.SuggestProductInsertAdapter
import app.dao.SuggestTagInsertAdapter
import com.quarovex.data.valueobject.ItemFilterable
import com.quarovex.data.valueobject.Suggest
import com.quarovex.data.valueobject.SuggestList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The item search as the search screen observes it: the shop's results for the text of [query]
 * in the current city, under the sorting, address radius and filter values of [filterables];
 * none without a text or a city.
 */
fun CartSyncManager.observeSearch(filterables: List<ItemFilterable>, query: SearchKey): PagerWithMeta? {
    val text = query.query?.takeIf { it.isNotEmpty() } ?: return null
    val cityId = citiesDao.currentCityId ?: return null
    val distance = filterables.filterIsInstance<ItemFilterable.DistanceFilterable>().firstOrNull()
    val params = LinkedHashMap<String, Any>()
    params["query"] = text
    params["city_id"] = cityId
    filterables.filterIsInstance<ItemFilterable.SortFilterableV2>().firstOrNull()?.sorting?.let { params["sorting_code"] = it.code }
    distance?.address?.let { params["near_address"] = mapOf("latitude" to it.latitude, "longitude" to it.longitude, "radius" to distance.radius) }
    filterables.filterIsInstance<ItemFilterable.AllFilterable>().firstOrNull()?.filterValueCodes?.let { params["filters"] = it }
    return itemsPager(params) { apiService.searchItems(it) }
}

/** The shop's suggestions for the typed text in the current city; none for an empty text or when the shop fails. */
fun CartSyncManager.observeSuggestions(query: String?): Flow<SuggestList> = flow {
    if (query.isNullOrBlank()) {
        emit(SuggestList())
        return@flow
    }
    val params = LinkedHashMap<String, Any>()
    params["query"] = query.trim()
    citiesDao.currentCityId?.let { params["city_id"] = it }
    emit(runCatching { apiService.fetchSearchSuggestions(params) }.getOrElse { SuggestList() })
}

/** Tells the shop which found item was opened from the results of [query], at [position]. */
suspend fun CartSyncManager.search(query: String, itemId: Long, position: Int?, eventType: Int) {
    val cityId = citiesDao.currentCityId ?: return
    runCatching { apiService.sendSearchClick(query, itemId, position ?: 0, eventType, cityId) }
}

/** Keeps a picked suggestion in the search history, stamped with the time it was picked. */
fun CartSyncManager.selectSuggest(suggest: Suggest) {
    val database = (itemsDao as CartDao).database
    val adapter = when (suggest) {
        is Suggest.Query -> SuggestProductInsertAdapter(database)
        is Suggest.Tag -> SuggestTagInsertAdapter(database)
        is Suggest.Group -> SuggestGroupInsertAdapter(database)
        else -> return
    }
    suggest.savedAt = System.currentTimeMillis()
    database.runInTransaction { adapter.insert(suggest) }
}
