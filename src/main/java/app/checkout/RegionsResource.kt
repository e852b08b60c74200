package app.checkout

import com.quarovex.data.valueobject.Region
import com.quarovex.data.valueobject.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** The shop's regions with their cities: loading, then the list or the error. */
class RegionsResource(private val repository: CityRepository, private val kind: Int) {
    fun asFlow(): Flow<Resource<List<Region>>> = flow {
        emit(Resource.loadingWithoutData())
        val regions = try {
            Resource.success(repository.api.fetchRegions().items)
        } catch (e: Exception) {
            Resource.error(e)
        }
        emit(regions)
    }
}
