package app.checkdetail

import com.quarovex.data.valueobject.Pinnable
import com.quarovex.data.valueobject.Resource

/**
 * Passes each loaded resource on to the fragment's loading state handling.
 */
class ResourceHandler(
    private val fragment: UniqueOrderStoresMapFragment
) {

    suspend fun handle(resource: Resource<List<Pinnable>>) = with(fragment) {
        // Every resource is forwarded unfiltered, whatever its loading state.
        applyLoadingState(resource)
    }

}
