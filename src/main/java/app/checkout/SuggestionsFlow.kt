/*
 * Emits search suggestions, choosing the source by the query. A null or empty query streams the
 * locally saved products, tags and groups as one SuggestList. A query shorter than three
 * characters emits one empty list. A longer query sends the trimmed text and the current city id
 * to the API and emits the reply once. Any failure in that remote path, including having no
 * current city, emits an empty SuggestList instead.
 */
package app.checkout

import app.dao.CartDao
import com.quarovex.data.valueobject.SuggestList
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll

class SuggestionsFlow(
    private val cartRepository: CartSyncManager,
    private val query: String?
) : suspend (FlowCollector<SuggestList>) -> Unit {

    override suspend operator fun invoke(collector: FlowCollector<SuggestList>) {
        when {
            query.isNullOrEmpty() -> {
                // Without a query, show the locally saved suggestions
                val productsFlow = (cartRepository.itemsDao as CartDao).getAllSuggestProducts()
                val tagsFlow = (cartRepository.itemsDao as CartDao).getAllSuggestTags()
                val groupsFlow = (cartRepository.itemsDao as CartDao).getAllSuggestGroups()
                // combine emits only after all three DAO flows have produced a value, then again
                // whenever any of them changes.
                collector.emitAll(
                    combine(productsFlow, tagsFlow, groupsFlow) { products, tags, groups ->
                        SuggestList(products, tags, groups)
                    }
                )
            }
            // The length is checked before trimming, so " a " (length 3) still reaches the API as
            // "a".
            query.length < 3 -> collector.emit(SuggestList())
            else -> {
                try {
                    val fields = LinkedHashMap<String, Any>()
                    val cityId = cartRepository.citiesDao.getCurrentCityId()
                        ?: throw IllegalStateException("No current city")
                    fields["city_id"] = cityId
                    fields["query"] = query.trim()
                    val result = cartRepository.apiService.fetchSearchSuggestions(fields)
                    collector.emit(result)
                } catch (error: Throwable) {
                    collector.emit(SuggestList())
                }
            }
        }
    }
}
