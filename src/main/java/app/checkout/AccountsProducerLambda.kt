/*
 * Produces a Boolean stream of whether an account is present. It sends the current state first,
 * then forwards updates from an AccountsUpdateListener registered on the account manager until the
 * producer closes.
 */
package app.checkout

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

internal class AccountsProducerLambda(
    private val accountProvider: AccountSession,
) : suspend (ProducerScope<Boolean>) -> Unit {

    override suspend fun invoke(producerScope: ProducerScope<Boolean>) {
        producerScope.trySend(accountProvider.hasAccount())
        val onAccountsUpdateListener = AccountsUpdateListener(accountProvider, producerScope)
        accountProvider.accountManager.addOnAccountsUpdatedListener(onAccountsUpdateListener, null, true)
        // Removing the listener on close keeps later callbacks from sending into a closed channel.
        producerScope.awaitClose { accountProvider.accountManager.removeOnAccountsUpdatedListener(onAccountsUpdateListener) }
    }

}
