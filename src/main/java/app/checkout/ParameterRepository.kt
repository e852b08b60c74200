/*
 * Exposes a stored parameter by key as a flow. The flow is produced by FetcherResourceProducer
 * over a ParameterQuery, and each list result is narrowed to one Parameter.
 */
package app.checkout

import api.ApiService
import app.dao.PushTokenInsertDao
import app.dao.RemoteMetaDao
import app.flow2.FetcherResourceProducer
import com.quarovex.data.valueobject.Parameter
import com.quarovex.data.valueobject.Resource
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.map

class ParameterRepository(
    val parametersDao: PushTokenInsertDao,
    val fetchHelperDao: RemoteMetaDao,
    val apiService: ApiService
) {

    /**
     * Data is read as a list and only its first element is kept; a null or empty list gives null
     * data, while status and error pass through unchanged.
     */
    fun parameterFlow(key: String) = channelFlow(
        FetcherResourceProducer(ParameterQuery(this@ParameterRepository, key, fetchHelperDao, Parameter::class))
    ).map { res -> Resource(res.status, (res.data as List<*>?)?.firstOrNull() as Parameter?, res.error) }

    /** The parameter itself, null until it is loaded or when there is none. */
    fun getParameter(key: String) = parameterFlow(key).map { it.data }

}
