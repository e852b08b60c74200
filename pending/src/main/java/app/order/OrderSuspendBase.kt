package app.order

import app.flow2.resourceProducer
import com.quarovex.data.valueobject.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow

/**
 * Data kept locally and loaded from the server: [flowFor] the local data (after a load, for what
 * was loaded), [isEmptyOrDone] whether the local data asks for a load, [load] the request and
 * [handle] the save of its answer; [asFlow] runs them as Resource states (resourceProducer).
 */
abstract class OrderSuspendBase<T> {
    abstract fun flowFor(loaded: Any?): Flow<Any?>

    open fun isEmptyOrDone(data: Any?): Boolean = true

    abstract suspend fun load(): Any?

    abstract suspend fun handle(loaded: Any?)

    @Suppress("UNCHECKED_CAST")
    fun asFlow(): Flow<Resource<T>> = channelFlow<Resource<*>> { resourceProducer(this@OrderSuspendBase) } as Flow<Resource<T>>
}
