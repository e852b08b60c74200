package app.navigation

import app.checkout.LocationCityCollector
import com.google.android.play.core.ktx.AppUpdateResult
import com.google.android.play.core.ktx.requestUpdateFlow
import com.quarovex.data.valueobject.City
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf

/**
 * Flow transform with three modes: 0 emits the conflated update-state flow when
 * the value is true and [AppUpdateResult.NotAvailable] otherwise, 1 emits the regions repository's
 * flow for the given city, 2 emits the [LocationCityCollector] flow.
 */
internal class CityFlowProducer(
    private val mode: Int,
    private val repository: NavigationViewModel
) : suspend (FlowCollector<Any?>, Any?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, value: Any?) = with(collector) {
        when (mode) {
            // value must be a Boolean here, or the cast throws.
            0 -> {
                // The buffer is conflated, so a slow collector sees only the newest update state.
                val updateFlow =
                    if (value as Boolean) repository.appUpdateManager.requestUpdateFlow()
                        .buffer(Channel.CONFLATED)
                        .catch { t -> ErrorFlowCollector(0).invoke(this, t) }
                    else flowOf(AppUpdateResult.NotAvailable)
                emitAll(updateFlow)
            }

            // value must be a City, or the cast throws ClassCastException.
            1 -> emitAll(repository.regionsRepository.updateCity(value as City))
            else -> {
                // Every mode other than 0 and 1 lands here and requires a Unit value.
                value as Unit;
                emitAll(flow { LocationCityCollector(repository.regionsRepository)(this) }
            )
            }
        }
    }
}
