/*
 * Acts as a suspending transform: for one collector and one upstream value, it picks a source flow
 * by caseIndex and re-emits everything from that flow. The secondary constructor drops its
 * continuation argument and reorders the rest. Cases 0 to 2 branch on a Boolean, case 3 reads a
 * String and case 4 reads a Triple of Strings. Any other index falls back to BenefitsLoader with
 * 0.
 */
package app.checkout

import app.flow2.QueryFlowCollector
import app.flows.MappedFlow
import com.quarovex.data.valueobject.Resource
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf

// Switches to a repository flow for each upstream value; caseIndex selects the variant.
class RepositoryFlowLambda(
    private val caseIndex: Int,
    private val repository: SessionRepository
) : suspend (FlowCollector<Any?>, Any?) -> Unit {
    /** The orders view model's form: continuation first. */
    constructor(continuation: Any?, repository: SessionRepository, caseIndex: Int) : this(caseIndex, repository)

    /**
     * emitAll suspends until the chosen flow completes, so each call lasts as long as that flow
     * runs.
     */
    override suspend fun invoke(collector: FlowCollector<Any?>, value: Any?) {
        when (caseIndex) {
            0 -> {
                // Every case casts value to the type that case expects, so a value of another
                // type, or null, makes the cast fail.
                if (value as Boolean) {
                    collector.emitAll(ShopDataSource(repository, 1).flow())
                } else {
                    collector.emitAll(flow(QueryFlowCollector(QuerySpec(repository, 1), null)))
                }
            }
            1 -> {
                val flow = if (value as Boolean) {
                    BenefitsLoader(repository, 1).flow()
                } else {
                    // For false, one success Resource with no data is emitted, and no benefits are
                    // loaded.
                    flowOf(Resource.successWithoutData())
                }
                collector.emitAll(flow)
            }
            2 -> {
                val flow = if (value as Boolean) {
                    flowOf(false)
                } else {
                    // For true, a single false is emitted. For false, the preference DataStore's
                    // data is emitted through MappedFlow with 10.
                    MappedFlow(repository.preferences.dataStore.data, 10)
                }
                collector.emitAll(flow)
            }
            3 -> {
                val code = value as String
                val flow = ClientRequestTask(repository, code, 1).flow()
                collector.emitAll(flow)
            }
            4 -> {
                // The Triple's elements are read in order as code, encrypted state and redirect
                // URL, and each one is cast to String.
                val params = value as Triple<*, *, *>
                val code = params.first as String
                val encryptedState = params.second as String
                val redirectUrl = params.third as String
                val flow = AuthCallbackSource(repository, code, encryptedState, redirectUrl).flow()
                collector.emitAll(flow)
            }
            else -> {
                // caseIndex 5 or other
                val flow = BenefitsLoader(repository, 0).flow()
                collector.emitAll(flow)
            }
        }
    }
}
