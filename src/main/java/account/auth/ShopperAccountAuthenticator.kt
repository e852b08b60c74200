/*
 * Connects the app to Android's AccountManager. Adding an account, or asking for a token when none
 * is cached, returns an intent for the app's sign-in action that carries the caller's response. A
 * cached token is returned directly, and confirmCredentials yields an empty bundle.
 * editProperties, getAuthTokenLabel, hasFeatures and updateCredentials all throw
 * UnsupportedOperationException.
 */
package account.auth

import android.accounts.AbstractAccountAuthenticator
import android.accounts.Account
import android.accounts.AccountAuthenticatorResponse
import android.accounts.AccountManager
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.core.os.bundleOf
import com.quarovex.saas.account.AccountService

/**
 * Custom version of AbstractAccountAuthenticator that simply directs to activity managed by app.
 */

class ShopperAccountAuthenticator(private val context: AccountService) :
    AbstractAccountAuthenticator(context) {

    override fun addAccount(
        response: AccountAuthenticatorResponse?,
        accountType: String?,
        authTokenType: String?,
        requiredFeatures: Array<String>?,
        options: Bundle?
    ): Bundle {
        // The response extra lets the sign-in activity report its result back to whoever called
        // the account manager.
        val intent =
            Intent("com.quarovex.saas.ma.ACTION_SIGN_IN").apply {
                putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response)
            }
        val result = Bundle()
        // The caller's options are copied into the result so they travel alongside the intent.
        result.putAll(options)
        result.putParcelable(AccountManager.KEY_INTENT, intent)
        return result
    }

    /**
     * Returns an empty bundle for any account without checking its credentials.
     */
    override fun confirmCredentials(
        response: AccountAuthenticatorResponse?,
        account: Account?,
        options: Bundle?
    ) =
        Bundle.EMPTY

    override fun editProperties(response: AccountAuthenticatorResponse, accountType: String): Bundle =
        throw UnsupportedOperationException()


    override fun getAuthToken(
        response: AccountAuthenticatorResponse?,
        account: Account,
        authTokenType: String?,
        options: Bundle?
    ): Bundle {
        val am = AccountManager.get(context)
        // peekAuthToken reads only the token cached for this account and type and makes no network
        // request.
        val authToken = am.peekAuthToken(account, authTokenType)
        // A null or empty token falls through to the sign-in intent below.
        if (!TextUtils.isEmpty(authToken)) {
            val result = Bundle().apply {
                putString(AccountManager.KEY_ACCOUNT_NAME, account.name)
                putString(AccountManager.KEY_ACCOUNT_TYPE, account.type)
                putString(AccountManager.KEY_AUTHTOKEN, authToken)
            }
            return result
        }
        // Unlike addAccount, this path does not copy the options into the returned bundle.
        val intent = Intent("com.quarovex.saas.ma.ACTION_SIGN_IN")
        intent.putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response)
        return bundleOf(AccountManager.KEY_INTENT to intent)
    }

    override fun getAuthTokenLabel(authTokenType: String): String = throw UnsupportedOperationException()

    override fun hasFeatures(
        response: AccountAuthenticatorResponse,
        account: Account,
        features: Array<String>
    ): Bundle = throw UnsupportedOperationException()

    override fun updateCredentials(
        response: AccountAuthenticatorResponse,
        account: Account,
        authTokenType: String,
        options: Bundle
    ): Bundle = throw UnsupportedOperationException()
}
