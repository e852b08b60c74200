/*
 * A suspend action that loads checks for a location id, query, filters and optional device
 * location, and returns them collected into a list.
 */
package app.checkout

import android.location.Location
import app.action.SuspendAction

class LocationListFetcher(
    private val repository: CheckRepository,
    private val locationId: Long,
    private val query: String?,
    private val filters: List<Any>,
    private val location: Location?
) : SuspendAction<Any?>() {

    override suspend fun execute(): Any? =
        repository.loadChecks(locationId, query, filters, location).toList()
}
