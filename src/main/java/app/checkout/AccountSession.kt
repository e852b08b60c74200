package app.checkout

import android.accounts.AccountManager
import android.accounts.OnAccountsUpdateListener
import android.app.Application
import com.quarovex.data.R
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.map

class AccountSession(
    application: Application
) {
    val accountManager: AccountManager = AccountManager.get(application)
    val accountType: String = application.resources.getString(R.string.account_type)
    val authTokenType = accountType + ".auth_token"

    fun hasAccount(): Boolean {
        for(account in accountManager.getAccountsByType(accountType)){
            if(account.type==accountType) {
                return true
            }
        }
        return false
    }

    fun accountFlow() = callbackFlow{
        val listener = OnAccountsUpdateListener {
            trySend(it)
        }
        // Passing true delivers the current accounts right away, so collectors get a first value
        // without waiting for a change.
        accountManager.addOnAccountsUpdatedListener(listener, null, true)
        // Removing the listener when collection stops keeps the AccountManager from holding on to
        // it.
        awaitClose {
            accountManager.removeOnAccountsUpdatedListener(listener)
        }
    }.conflate()

    /** The app's account while one is signed in, else null; again on every change of the accounts. */
    fun observeAccount() = accountFlow().map { accounts -> accounts.firstOrNull { it.type == accountType } }

    /** Whether an account is signed in; again on every change of the accounts. */
    fun observe() = accountFlow().map { hasAccount() }
}
