package app.checkout

import android.location.Location
import app.common.combineLatest2
import com.quarovex.data.valueobject.MultiCheck
import com.quarovex.data.valueobject.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map

/**
 * The multi-store check of the code, fetched again (LocationSearchFlow) whenever the current city
 * or the checked cart lines change.
 */
fun CheckRepository.observeMultiCheck(code: String, location: Location?): Flow<Resource<MultiCheck>> =
    combineLatest2<Long, List<Any>, Any>(
        (citiesDao.observeCurrentCityId() as Flow<Long?>).filterNotNull(),
        itemsDao.observeCheckedCartItems() as Flow<List<Any>>,
        LocationSearchFlow(this, code, location)
    ).map { resource ->
        resource as Resource<*>
        Resource(resource.status, (resource.data as List<*>?)?.firstOrNull { (it as MultiCheck).code == code } as MultiCheck?, resource.error)
    }
