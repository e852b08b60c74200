package app.main

import app.checkout.BenefitsLoader
import app.checkout.ClientRequest
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class ProfileFlowLambda(private val viewModel: ProfileViewModel, private val mode: Int) :
    suspend (FlowCollector<Any?>, Any?) -> Unit {
    @Suppress("IMPLICIT_CAST_TO_ANY")
    override suspend fun invoke(collector: FlowCollector<Any?>, item: Any?) {
        // mode 0 reloads on a refresh request, any other mode submits the given pair
        if (mode == 0) collector.emitAll(with(viewModel) { BenefitsLoader(clientRepository, 4).flow() })
        else collector.emitAll(with(viewModel) {
            (item as Pair<String, String>).run {
                // Unchecked cast: an item that is not a Pair throws ClassCastException. The first
                // element is sent as phone, the second as code.
                ClientRequest(2, clientRepository, phone = first, code = second).flow()
            }
        })
    }
}
