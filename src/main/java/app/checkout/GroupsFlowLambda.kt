/*
 * Picks one of four flows by kind and forwards all of its values to the collector. Kind 0 turns v,
 * a number, into a city id and emits a CityResource's flow. Kind 1 and the other kinds take v as a
 * code and run a CodeTransform, in mode 1 or 0, for each non-null current city id. Kind 2 feeds
 * each current city id into a kind-0 instance. Because transformLatest is used, a new city id
 * cancels any work still running for the previous one.
 */
package app.checkout

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.transformLatest

class GroupsFlowLambda(
    val repository: GroupsRepository,
    private val kind: Int
) {
    suspend operator fun invoke(flowCollector: FlowCollector<Any?>, v: Any?) {
        when (kind) {
            0 -> {
                val flow: Flow<Any?> =
                    CityResource((v as Number).toLong(), repository, 1).asFlow()
                flowCollector.emitAll(flow)
            }

            1 -> {
                // Unlike the last branch, this cast rejects null.
                val code = v as String
                val flow: Flow<Any?> =
                    repository.citiesDao.observeCurrentCityId()
                        .filterNotNull()
                        .transformLatest(CodeTransform(code, repository, 1))
                flowCollector.emitAll(flow)
            }

            2 -> {
                // Each new upstream value restarts the kind-0 flow for it.
                val flow: Flow<Any?> =
                    repository.citiesDao.observeCurrentCityId().filterNotNull()
                        .transformLatest { value ->
                            GroupsFlowLambda(repository, 0).invoke(this, value)
                        }
                flowCollector.emitAll(flow)
            }

            else -> {
                // A null code skips observing the city id entirely, emitting a single null and
                // then completing.
                val code = v as String?
                val flow: Flow<Any?> =
                    if (code == null) {
                        flowOf(null)
                    } else {
                        repository.citiesDao.observeCurrentCityId()
                            .filterNotNull()
                            .transformLatest(CodeTransform(code, repository, 0))
                    }
                flowCollector.emitAll(flow)
            }
        }
    }
}
