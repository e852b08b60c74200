package app.flow3

import app.checkout.ResourceCloser
import app.ui.chat.ChatComponent
import com.android.installreferrer.api.InstallReferrerClient
import kotlinx.coroutines.suspendCancellableCoroutine

class InstallReferrerFetcher(referrerHolder: ReferrerHolder) {
    private val referrerHolder: ReferrerHolder

    init {
        this.referrerHolder = referrerHolder
    }

    suspend fun fetch(): Any {
        // Each call builds and connects a new client. The same client goes to both the connection
        // listener and the cancellation handler.
        return suspendCancellableCoroutine { continuation ->
            val client = InstallReferrerClient
                .newBuilder(referrerHolder.context)
                .build()
            client.startConnection(ChatComponent(continuation, client, false))
            // If the coroutine is already cancelled, invokeOnCancellation runs the handler right
            // away.
            continuation.invokeOnCancellation(ResourceCloser(client, 2))
        }
    }
}
