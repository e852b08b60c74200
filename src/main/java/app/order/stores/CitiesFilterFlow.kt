/*
 * A suspend function object that, in mode 2, turns a list of numeric city ids into the matching
 * City objects gathered from every region in the resource's data, then emits them. In any other
 * mode it emits the resource and the list together as a Pair.
 */
package app.order.stores

import com.quarovex.data.valueobject.City
import com.quarovex.data.valueobject.Region
import com.quarovex.data.valueobject.Resource
import kotlinx.coroutines.flow.FlowCollector

class CitiesFilterFlow(
    private val mode: Int
) : suspend (FlowCollector<Any?>, Resource<*>, List<*>) -> Unit {
    override suspend fun invoke(
        collector: FlowCollector<Any?>,
        resource: Resource<*>,
        cities: List<*>
    ) {
        if (mode != 2) {
            collector.emit(Pair(resource, cities))
            return
        }

        // Resolves the given city ids against the cities of all loaded regions.
        val citiesList: List<City>? = (resource.data as List<Region>?)?.let { regions ->
            val citiesFlat = ArrayList<City>()
            for (region in regions) {
                citiesFlat.addAll(region.cities)
            }
            citiesFlat
        }

        // When there are no loaded regions or no cities in them, the result is null rather than an
        // empty list.
        val result: Any? = if (citiesList != null && citiesList.isNotEmpty()) {
            val filtered = ArrayList<City>()
            // The output follows the order of the given ids, and ids with no matching city are
            // dropped.
            for (cityId in cities) {
                val id = (cityId as Number).toLong()
                val found = citiesList.firstOrNull { it.id == id }
                if (found != null) {
                    filtered.add(found)
                }
            }
            filtered
        } else {
            null
        }

        collector.emit(result)
    }
}
