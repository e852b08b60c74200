/*
 * For a city id and an optional data value, builds the flow that fits the owner type chosen by
 * mode, then forwards everything that flow emits to the given collector. Modes 0 and 1 build a
 * CityBoundFetcher from a string list. Mode 2 and every other mode watch the repository store
 * through transformLatest.
 */
package app.checkout

import app.main.MainFragmentViewModel
import app.pricehistory.PriceHistoryFragmentViewModel

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.transformLatest

// One body shared by four owners; mode tells which owner type is held.
class ParamFlowLambda(
    val mode: Int,
    val owner: Any?
) : suspend (FlowCollector<Any?>, Long, Any?) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>, cityId: Long, data: Any?) {
        // Any mode other than 0, 1 or 2 falls to the last branch. The owner must match the type
        // cast for its mode, or the cast throws ClassCastException.
        val value = when (mode) {
            0 -> {
                val self = owner as CartRepository
                CityBoundFetcher(
                    cityId,
                    self,
                    data as List<String>?
                ).flow()
            }
            1 -> {
                val self = owner as OverviewFragmentViewModel
                CityBoundFetcher(
                    self,
                    cityId,
                    data as List<String>?,
                    2
                ).flow()
            }
            2 -> {
                val self = owner as MainFragmentViewModel
                val repository = self.repository
                // A null data value gives a null flag. transformLatest restarts MainFlowLambda on
                // each store emission and cancels the previous run.
                val flag = data as Boolean?
                repository.store.observe().transformLatest(
                    MainFlowLambda(repository, cityId, flag, 0)
                )
            }
            else -> {
                val self = owner as PriceHistoryFragmentViewModel
                // Non-positive ids become null: a cityId of 0 or -3 gives null, and 12 stays 12.
                val positiveId = if (cityId > 0) cityId else null
                val repository = self.repository
                val query = data as String?
                repository.store.observe()
                    .filterNotNull()
                    .transformLatest(
                        PriceHistoryFlowLambda(repository, positiveId, query, true)
                    )
            }
        }
        // emitAll suspends until the chosen flow completes or the caller is cancelled.
        collector.emitAll(value)
    }
}
