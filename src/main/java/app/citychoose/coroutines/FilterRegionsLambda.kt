/*
 * Narrows each region's cities to those matching the search text, for
 * CityHistoryViewModel.resources, and emits one resource per call. A city is kept only when its
 * whole name equals the text, ignoring case. Regions left with no cities are dropped.
 */
package app.citychoose.coroutines

import com.quarovex.data.valueobject.City
import com.quarovex.data.valueobject.Region
import com.quarovex.data.valueobject.Resource
import kotlinx.coroutines.flow.FlowCollector

/**
 * Оставляет в регионах только города, подходящие под строку поиска.
 */
internal class FilterRegionsLambda :
    suspend (FlowCollector<Resource<List<Region>>>, Int, String, Resource<List<Region>>) -> Unit {

    override suspend fun invoke(
        collector: FlowCollector<Resource<List<Region>>>,
        previous: Int,
        filter: String,
        resource: Resource<List<Region>>
    ) {
        // previous only triggers a new pass, its value is not used
        val cities = resource.data

        // Null data or an empty filter passes the resource through unchanged.
        if (cities != null && filter.isNotEmpty()) {
            val regions: ArrayList<Region> = ArrayList(cities.size)

            cities.forEach { region ->
                val matchingCities: ArrayList<City> = ArrayList()

                for (city in region.cities) {
                    if (city.name.equals(filter, ignoreCase = true)) {
                        matchingCities.add(city)
                    }
                }

                var filteredRegion = region

                // A region whose own name matches keeps all of its cities
                if (matchingCities.isNotEmpty() || !region.name.equals(filter, ignoreCase = true)) {
                    // Example with filter "ab": region "Xy" with cities "Ab" and "Cd" becomes a
                    // copy holding only "Ab", marked expanded. Region "AB" whose cities are all
                    // named otherwise stays as it was.
                    filteredRegion = region.copy(cities = matchingCities, isExpanded = true)
                }

                regions.add(filteredRegion)
            }

            // This second pass drops every region whose copy ended up empty, which is every region
            // where neither a city nor the region's own name matched.
            val regionsWithCities = ArrayList<Region>()

            regions.forEach { value ->
                if (value.cities.isNotEmpty()) {
                    regionsWithCities.add(value)
                }
            }

            collector.emit(resource.withData(regionsWithCities))
        } else {
            collector.emit(resource)
        }
    }
}
