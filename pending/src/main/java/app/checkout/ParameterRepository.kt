package app.checkout

import api.ApiService
import app.dao.PushTokenInsertDao
import app.dao.RemoteMetaDao
import app.flow.IndexedFlow
import app.flow2.ResourceProducer2
import com.quarovex.data.valueobject.Parameter

class ParameterRepository(
    val parametersDao: PushTokenInsertDao,
    val fetchHelperDao: RemoteMetaDao,
    val apiService: ApiService
) {

    /**
     * Each call builds a new producer and flow for the given key, so flows are not shared between
     * calls.
     */
    fun parameterFlow(key: String) = IndexedFlow(object : ResourceProducer2<Parameter>(
        fetch = ParameterQuery(this@ParameterRepository, key, fetchHelperDao, Parameter::class)
    ){}.flow, 21)

}
