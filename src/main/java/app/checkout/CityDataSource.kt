package app.checkout

import app.action.SuspendAction
import com.quarovex.data.valueobject.Goods
import com.quarovex.data.valueobject.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.transformLatest

import api.ApiService
import app.dao.CurrentCityDao

/**
 * The city DAO and API service, and the mega-good request made with them.
 */
class CityDataSource(
    val citiesDao: CurrentCityDao,
    val apiService: ApiService
) {
    /** The mega-good of [id] (or of [code]) in the current city: loading, then the good or an error; a new city asks again. */
    fun getGoods(id: Long, code: String?): Flow<Resource<Goods?>> =
        citiesDao.observeCurrentCityId().filterNotNull().transformLatest { cityId ->
            emitAll(object : SuspendAction<Goods?>() {
                override suspend fun execute(): Goods? = apiService.fetchGoodsDetails(
                    linkedMapOf<String, Any>("city_id" to cityId, "id" to id).apply { code?.let { put("code", it) } }).element
            }.asFlow())
        }
}
