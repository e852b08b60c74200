/*
 * Maps city history entries to their ids in the same order, and an empty list gives an empty list.
 */
package app.checkout

import com.quarovex.data.valueobject.CityHistory

internal class CityHistoryIdsLambda :
    suspend (List<CityHistory>) -> List<Long> {
    override suspend fun invoke(cityHistories: List<CityHistory>): List<Long> {
        return cityHistories.map { it.id }
    }
}
