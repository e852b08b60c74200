/*
 * Passes each distance filter's address, or null for a null filter, to the fragment's
 * showAddressMarker.
 */
package app.store.control

import com.quarovex.data.valueobject.CheckFilterable

class DistanceFilterLambda(val fragment: StoresControlMapFragment) : suspend (CheckFilterable.DistanceFilterable?) -> Unit {
    override suspend fun invoke(filter: CheckFilterable.DistanceFilterable?) {
        fragment.showAddressMarker(filter?.address)
    }
}
