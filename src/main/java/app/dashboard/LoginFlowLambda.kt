/*
 * Turns each e-mail and password pair into a request flow built on the view model's repository and
 * forwards everything it emits; mode 0 uses PhoneSignIn, any other mode AuthTokenFetcher.
 */
package app.dashboard

import app.checkout.AuthTokenFetcher
import app.checkout.PhoneSignIn
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class LoginFlowLambda(private val viewModel: AuthViewModel, private val mode: Int) :
    suspend (FlowCollector<Any?>, Pair<String, String>) -> Unit {
    @Suppress("IMPLICIT_CAST_TO_ANY")
    override suspend fun invoke(collector: FlowCollector<Any?>, item: Pair<String, String>) {
        val (email, password) = item
        // Under transformLatest a newer pair cancels this emitAll, so only the latest request's
        // results reach the collector.
        collector.emitAll(
            with(viewModel) { if (mode == 0) PhoneSignIn(clientRepository, email, password).flow() else AuthTokenFetcher(clientRepository, email, password).flow() }
        )
    }
}
