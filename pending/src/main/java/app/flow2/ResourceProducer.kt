package app.flow2

import app.order.OrderSuspendBase
import com.quarovex.data.valueobject.Resource
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first

/**
 * Связывает кэш и загрузку одним потоком:
 *   1. Сразу отдаёт текущее значение источника в состоянии загрузки.
 *   2. Если isEmptyOrDone решает, что нужна загрузка — инициируем fetch.
 *   3. Подписываемся на live-Flow источника и пересылаем последующие записи.
 *   4. На ошибке — ERROR с данными источника.
 */
suspend fun ProducerScope<Resource<*>>.resourceProducer(candidate: OrderSuspendBase<*>) {

    // --- Шаг 1: Сразу прочитать текущее значение ---
    val initialData = candidate.flowFor(null).first()
    // The initial value is sent as LOADING even when no load follows.
    trySend(Resource.loading(initialData))

    // --- Шаг 2: Решить, нужна ли сейчас загрузка ---
    if (!candidate.isEmptyOrDone(initialData)) {
        // Загрузка не нужна — просто подписываемся на live Flow.
        candidate.flowFor(null).collectLatest { updated ->
            valueSender(updated)
        }
    } else {
        // Only load, handle and the post-load flow fall into ERROR; failures in the no-load branch
        // propagate.
        try {
            // Загрузить и передать результат на обработку
            val fetched = candidate.load()
            // handle runs before the live subscription starts.
            candidate.handle(fetched)

            // Подписка на live Flow для загруженного значения
            candidate.flowFor(fetched).collectLatest { fresh ->
                successSender(fresh)
            }
        } catch (e: Throwable) {
            // Отдаём то, что есть в источнике, вместе с ошибкой.
            candidate.flowFor(null).collectLatest { lastKnown ->
                errorSender(lastKnown, e)
            }
        }
    }
    // Reached only after collection completes; keeps the producer open until the channel closes.
    awaitClose { }
}
