/*
 * Reads the Play install referrer once. It opens an InstallReferrerClient on the holder's context,
 * suspends until a connection callback fires, and resumes with the referrer string or null. After
 * a read the client's connection is ended; if the caller cancels first, the client is handed to
 * ResourceCloser along with the cancellation cause.
 */
package app.flow3

import app.checkout.ResourceCloser
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class InstallReferrerFetcher(referrerHolder: ReferrerHolder) {
    private val referrerHolder: ReferrerHolder

    init {
        this.referrerHolder = referrerHolder
    }

    suspend fun fetch(): String? {
        return suspendCancellableCoroutine<String?> { continuation ->
            val client = InstallReferrerClient
                .newBuilder(referrerHolder.context)
                .build()
            client.startConnection(object : InstallReferrerStateListener {
                // A failed setup or a lost connection gives null instead of a referrer.
                override fun onInstallReferrerSetupFinished(responseCode: Int) {
                    // runCatching turns an exception thrown while reading the referrer into null
                    // as well.
                    val referrer = if (responseCode != InstallReferrerClient.InstallReferrerResponse.OK) null else runCatching { client.installReferrer.installReferrer }.getOrNull()
                    client.endConnection()
                    // The isActive guard keeps a later callback, or a caller that has already
                    // cancelled, from resuming the continuation a second time.
                    if (continuation.isActive) continuation.resume(referrer)
                }

                override fun onInstallReferrerServiceDisconnected() {
                    if (continuation.isActive) continuation.resume(null)
                }
            })
            continuation.invokeOnCancellation { ResourceCloser(client, 2)(it) }
        }
    }
}
