/*
 * Turns account-manager update callbacks into Boolean sends on a producer channel: true when any
 * updated account has the session's account type.
 */
package app.checkout

import android.accounts.Account
import android.accounts.OnAccountsUpdateListener
import kotlinx.coroutines.channels.ProducerScope

class AccountsUpdateListener(
    private val accountProvider: AccountSession,
    private val producerScope: ProducerScope<Boolean>
) : OnAccountsUpdateListener {
    override fun onAccountsUpdated(accounts: Array<out Account>) {
        // One match is enough, so it returns at once; for an empty array the loop is skipped and
        // false is sent.
        for (account in accounts) {
            if (account.type == accountProvider.accountType) {
                producerScope.trySend(true)
                return
            }
        }
        producerScope.trySend(false)
    }
}
