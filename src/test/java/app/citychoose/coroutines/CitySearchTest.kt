/*
 * Tests FilterRegionsLambda, which receives a flow collector, a number, the typed filter and a
 * Resource of regions, and emits the filtered Resource. A filter equal to a city keeps only that
 * city's region, cut down to that city and expanded. A region's name keeps the region whole. An
 * empty filter keeps everything, and null data stays null. A prefix of a name keeps nothing.
 */
package app.citychoose.coroutines

import com.quarovex.data.valueobject.City
import com.quarovex.data.valueobject.Region
import com.quarovex.data.valueobject.Resource
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/** The city search: which regions and cities a typed name keeps. */
class CitySearchTest {
    /**
     * The fourth argument is the lowercased name; for "Тверь" it is "тверь", the same as the
     * filter used below.
     */
    private fun city(id: Long, name: String) = City(0, id, name, name.lowercase(), false, null, null)

    private val center = Region("Центральный", listOf(city(1, "Москва"), city(2, "Тверь")), false)
    private val volga = Region("Приволжский", listOf(city(3, "Казань")), false)

    private fun search(filter: String, regions: List<Region>?): Resource<List<Region>> = runBlocking {
        var result: Resource<List<Region>>? = null
        // The collector keeps only the last value emitted; 0 is passed as given. result!! fails
        // with a NullPointerException if nothing was emitted.
        FilterRegionsLambda()(FlowCollector { result = it }, 0, filter, Resource.success(regions))
        result!!
    }

    @Test
    fun aCityNameKeepsOnlyItsRegionExpandedWithThatCity() {
        val found = search("тверь", listOf(center, volga)).data!!
        assertEquals(listOf("Центральный"), found.map { it.name })
        assertEquals(listOf("Тверь"), found.single().cities.map { it.name })
        assertEquals(true, found.single().isExpanded)
    }

    @Test
    fun aRegionNameKeepsAllItsCitiesAndAnEmptyFilterOrNoDataKeepsEverything() {
        assertEquals(listOf(center), search("Центральный", listOf(center, volga)).data)
        assertEquals(listOf(center, volga), search("", listOf(center, volga)).data)
        assertEquals(null, search("Москва", null).data)
    }

    @Test
    fun partOfANameFindsNothing() {
        // "Мос" is a prefix of Москва, yet the result must be empty, so only whole names match.
        assertEquals(emptyList<Region>(), search("Мос", listOf(center, volga)).data)
    }
}
