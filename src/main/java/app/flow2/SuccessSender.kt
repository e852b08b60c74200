package app.flow2

import com.quarovex.data.valueobject.Resource
import kotlinx.coroutines.channels.ProducerScope

/** Отправляет значение в канал в состоянии SUCCESS. */
fun ProducerScope<Resource<*>>.successSender(candidate: Any?) {
    // trySend never suspends; its result is ignored, so a full or closed channel drops the value.
    trySend(Resource.success(candidate))
}
