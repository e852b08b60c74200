package app.flow2

import com.quarovex.data.valueobject.Resource
import kotlinx.coroutines.channels.ProducerScope

/** Отправляет значение в канал в состоянии ERROR вместе с причиной. */
fun ProducerScope<Resource<*>>.errorSender(candidate: Any?, error: Throwable) {
    // ERROR here keeps the passed data beside the cause; the result of trySend is ignored.
    trySend(Resource(Resource.Status.ERROR, candidate, error))
}
