package app.checkout

import app.dao.RemoteMetaDao
import app.flow2.BaseFetcher
import com.quarovex.data.api.base.BaseListResponse
import kotlinx.coroutines.flow.Flow
import kotlin.reflect.KClass

/**
 * Keeps the app's parameters in sync with the server by version and observes the stored ones under
 * one key.
 */
class ParameterQuery(
    private val repository: ParameterRepository,
    private val key: String,
    fetchHelperDao: RemoteMetaDao,
    type: KClass<*>,
) : BaseFetcher(fetchHelperDao, type) {
    override fun observeResources(): Flow<Any?> = repository.parametersDao.observeByKey(key)

    override suspend fun fetchPage(page: Long?, skipRemoteFlags: Boolean?, direction: String?, limit: Int): BaseListResponse<*> =
        repository.apiService.fetchParameters(page, null, skipRemoteFlags, direction, limit)

    override fun handleResponse(apiResponse: BaseListResponse<*>) = repository.parametersDao.insertAll(apiResponse.items)

    override fun getNextPage(): Long? = repository.parametersDao.maxVersion
}
