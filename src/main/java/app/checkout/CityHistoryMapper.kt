package app.checkout

import com.quarovex.data.valueobject.CityHistory

/** Maps the rows of the city history to the ids of their cities, in the order queried. */
class CityHistoryMapper(private val kind: Int) : suspend (Any?) -> List<Long> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(rows: Any?): List<Long> = (rows as List<CityHistory>).map { it.id }
}
