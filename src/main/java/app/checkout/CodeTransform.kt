package app.checkout

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * For each current city id, the request of [code] in that city: kind 0 the body part of that code,
 * any other the catalog group (CityCodeRequest of the same kind).
 */
class CodeTransform(
    private val code: String,
    private val repository: GroupsRepository,
    private val kind: Int,
) : suspend (FlowCollector<Any?>, Any?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, cityId: Any?) {
        collector.emitAll(CityCodeRequest((cityId as Number).toLong(), code, repository, kind).asFlow())
    }
}
