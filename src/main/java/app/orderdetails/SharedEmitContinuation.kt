package app.orderdetails

import multiorder.confirm.ResourceFilterCollector

/**
 * Продолжение вызова `emit` у [ResourceFilterCollector]; хранит ссылку на коллектор.
 */
internal class SharedEmitContinuation(private val collector: ResourceFilterCollector) {
    /**
     * The result argument is ignored; the collector always receives null.
     */
    suspend fun invokeSuspend(result: Any?): Any? = collector.emit(null)
}
