package app.navigation

import com.google.android.play.core.ktx.AppUpdateResult
import kotlinx.coroutines.flow.FlowCollector

/**
 * Catch handler that drops the upstream error and emits [AppUpdateResult.NotAvailable] instead.
 */
internal class ErrorFlowCollector(private val errorTag: Int) {
    suspend operator fun invoke(collector: FlowCollector<AppUpdateResult>, t: Throwable) {
        // The error is not rethrown; downstream gets NotAvailable and then completion.
        collector.emit(AppUpdateResult.NotAvailable)
    }
}
