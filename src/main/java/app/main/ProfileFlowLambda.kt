package app.main

import app.action.SuspendAction
import app.checkout.SessionRepository
import com.quarovex.data.valueobject.Client
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class ProfileFlowLambda(private val viewModel: ProfileViewModel, private val mode: Int) :
    suspend (FlowCollector<Any?>, Any?) -> Unit {
    @Suppress("IMPLICIT_CAST_TO_ANY")
    override suspend fun invoke(collector: FlowCollector<Any?>, item: Any?) {
        // mode 0 reloads on a refresh request, any other mode submits the given pair
        // BenefitsLoader kind 4 and ClientRequest mode 2, whose other branches name sources the
        // tree lacks, are taken here as the two requests they make.
        if (mode == 0) collector.emitAll(with(viewModel) { SignOutRequest(clientRepository).flow() })
        else collector.emitAll(with(viewModel) {
            (item as Pair<String, String>).run {
                // Unchecked cast: an item that is not a Pair throws ClassCastException. The first
                // element is sent as phone, the second as code.
                ClientUpdateRequest(clientRepository, first, second).flow()
            }
        })
    }
}

/** Signs out on the server, then on the device (addresses go too). */
private class SignOutRequest(private val owner: SessionRepository) : SuspendAction<Any?>() {
    override suspend fun execute(): Any? = owner.api.logout(owner.identifyUtils.resolveDeviceId())
    override suspend fun consume(result: Any?) = owner.logout(false)
}

/** Sends the name and phone given (an empty one as null) and keeps the client the server returns. */
private class ClientUpdateRequest(private val owner: SessionRepository, private val first: String?, private val second: String?) :
    SuspendAction<Any?>() {
    override suspend fun execute(): Any? = owner.api.updateClient(LinkedHashMap<String, Any?>().apply {
        if (first != null) this["name"] = first.takeIf { it.isNotEmpty() }
        if (second != null) this["phone"] = second.takeIf { it.isNotEmpty() }
    })
    override suspend fun consume(result: Any?) = owner.clientDao.insertClient(result as Client)
}
