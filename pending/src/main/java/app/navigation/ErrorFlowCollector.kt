package app.navigation

import app.update.EmptyValue
import kotlinx.coroutines.flow.FlowCollector

/**
 * Catch handler that drops the upstream error and emits [EmptyValue] instead.
 */
internal class ErrorFlowCollector(private val errorTag: Int) {
    suspend operator fun invoke(collector: FlowCollector<Any?>, t: Throwable) {
        // The error is not rethrown; downstream gets EmptyValue and then completion.
        collector.emit(EmptyValue)
    }
}
