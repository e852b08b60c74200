/*
 * Base for paged loaders. Subclasses supply a stream of stored data, a page request, a handler
 * that stores each response, and the cursor of the newest stored page. The second constructor
 * wraps the fetcher in a FetchHelper so FetcherResourceProducer can drive its paging. The first
 * constructor keeps a context and a class instead.
 */
package app.flow2

import android.content.Context
import com.quarovex.data.api.base.BaseListResponse
import app.dao.RemoteMetaDao
import kotlinx.coroutines.flow.Flow
import java.io.Serializable
import java.util.concurrent.TimeUnit
import kotlin.reflect.KClass

abstract class BaseFetcher {
    private val source: Any
    /**
     * Holds either the Class from the first constructor or the FetchHelper list from the second;
     * FetcherResourceProducer casts it to a FetchHelper list.
     */
    val typeRef: Serializable

    /**
     * Here source is a Context and typeRef a Class.
     */
    constructor(context: Context, clazz: Class<*>) {
        source = context
        typeRef = clazz
    }

    constructor(
        fetchHelperDao: RemoteMetaDao,
        typeClazz: KClass<*>,
    ) {
        source = typeClazz
        // Here typeRef is a one-element FetchHelper list that FetcherResourceProducer iterates.
        typeRef = arrayListOf<FetchHelper>(object : FetchHelper(fetchHelperDao, typeClazz) {
            override val fetcher: BaseFetcher
                get() = this@BaseFetcher
        })
    }

    abstract fun observeResources(): Flow<Any?>
    abstract suspend fun fetchPage(
        page: Long?,
        skipRemoteFlags: Boolean?,
        direction: String?,
        limit: Int
    ): BaseListResponse<*>

    abstract fun handleResponse(apiResponse: BaseListResponse<*>)
    /**
     * Null means nothing is stored yet; FetchHelper requests from this value plus one.
     */
    abstract fun getNextPage(): Long?

    open fun getTtlSeconds(): Long = TimeUnit.MINUTES.toSeconds(5)
}
