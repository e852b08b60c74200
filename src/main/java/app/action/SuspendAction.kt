package app.action

import app.flow2.resourceFetchCollector
import com.quarovex.data.valueobject.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * One request of a repository, run as a flow of [Resource] states: loading, then the result of
 * [execute] (after [consume] has seen it), then the optional follow-up of [next], or an error.
 */
abstract class SuspendAction<T> {

    abstract suspend fun execute(): T

    /** Side effects of a successful result, such as local writes; none by default. */
    open suspend fun consume(result: T) {}

    /** A follow-up request made with the first result, or null for none. */
    open suspend fun next(result: T): T? = null

    @Suppress("UNCHECKED_CAST")
    fun asFlow(): Flow<Resource<T>> = flow<Resource<*>> { resourceFetchCollector(this@SuspendAction) } as Flow<Resource<T>>

    fun flow(): Flow<Resource<T>> = asFlow()
}
