package app.checkout

import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the app alert fetched from the API into the collector.
 */
internal class FlowEmitLambda(
    private val registrar: DeviceRegistrar,
) : suspend FlowCollector<AppAlert?>.() -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<AppAlert?>) {
        try {
            // A failed fetch ends the flow without any emission, while a null alert from the API
            // is still emitted.
            collector.emit(registrar.apiService.fetchAppAlert())
        } catch (e: Throwable) {
            // Any failure is swallowed; nothing is emitted.
        }
    }
}
