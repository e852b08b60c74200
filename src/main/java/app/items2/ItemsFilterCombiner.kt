/*
 * Turns one set of filters, a query, a parent code and a tag into a stream of item pagers for the
 * current city. The first match of each filter type supplies the sort, the address and radius, and
 * the filter value codes; a missing type leaves its value null. A null is emitted before any
 * pager, so collectors can clear the old list while the new one loads.
 */
package app.items2

import app.checkout.CartSyncManager
import app.paging.PagerWithMeta
import com.quarovex.data.valueobject.City
import com.quarovex.data.valueobject.ItemFilterable
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.mapLatest

class ItemsFilterCombiner(
    private val itemsRepository: CartSyncManager,
)  {
    suspend fun combine(
        collector: FlowCollector<PagerWithMeta?>,
        filterList: List<ItemFilterable>,
        query: String?,
        parentCode: String?,
        tag: String?,
    ) {
        // null goes out first, before the pager for the new filters
        collector.emit(null)
        // Only the first filter of each type counts, so any later duplicates are ignored.
        val sort = filterList.filterIsInstance<ItemFilterable.SortFilterableV2>().firstOrNull()?.sorting
        val address = filterList.filterIsInstance<ItemFilterable.DistanceFilterable>().firstOrNull()?.address
        val radius = filterList.filterIsInstance<ItemFilterable.DistanceFilterable>().firstOrNull()?.radius
        val filterValues = filterList.filterIsInstance<ItemFilterable.AllFilterable>().firstOrNull()?.filterValueCodes

        // Each non-null city emission calls getItems again, and mapLatest drops a pending call
        // when a newer city arrives.
        return collector.emitAll(
            itemsRepository.citiesDao.observeCurrentCity().filterNotNull().mapLatest { city ->
                itemsRepository.getItems(city as City, query, sort, address, radius, filterValues, parentCode, tag)
            }
        )
    }
}
