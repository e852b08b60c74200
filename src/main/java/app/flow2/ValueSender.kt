package app.flow2

import com.quarovex.data.valueobject.Resource
import kotlinx.coroutines.channels.ProducerScope

/** Отправляет значение в канал в состоянии SUCCESS. */
fun ProducerScope<Resource<*>>.valueSender(candidate: Any?) {
    // Non-suspending send whose result is ignored, so the value can be dropped.
    trySend(Resource.success(candidate))
}
