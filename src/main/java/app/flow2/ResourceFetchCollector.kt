package app.flow2

import app.action.SuspendAction
import com.quarovex.data.valueobject.Resource
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector

/**
 * Загрузка с отдачей состояний в коллектор.
 *
 * @param candidate описание действия (fetch/handle/follow-up)
 */
suspend fun <T> FlowCollector<Resource<*>>.resourceFetchCollector(candidate: SuspendAction<T>) {
    // Шаг 0: сообщаем «загружается», данных ещё нет
    emit(Resource.loading(null))

    // A failure in consume or next after a SUCCESS still emits ERROR, so collectors can see
    // SUCCESS then ERROR.
    try {
        // Шаг 1: первый запрос
        val firstResult = candidate.execute()
        // Emitted before consume, so collectors see the value even if consume then throws.
        emit(Resource.success(firstResult))
        candidate.consume(firstResult)

        // Шаг 2: опциональный follow-up
        val secondResult = candidate.next(firstResult)
        // Null means there is no follow-up step.
        if (secondResult != null) {
            emit(Resource.success(secondResult))
            candidate.consume(secondResult)
        }
    } catch (e: Throwable) {
        if (e is CancellationException) throw e
        // исключение -> ERROR без данных
        emit(Resource(Resource.Status.ERROR, null, e))
    }
}
