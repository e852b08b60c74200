package app.checkout

import com.android.installreferrer.api.InstallReferrerClient
import kotlinx.coroutines.channels.ProducerScope
import ru.alneria.sdk.Future
import ru.alneria.sdk.map.RenderedObjectInfo

/** Cancellation handlers that release a resource, plus a callback forwarding rendered objects to a channel. */
internal class ResourceCloser(
    private val resource: Any,
    private val kind: Int,
) : Function1<Any?, Any> {

    override fun invoke(p1: Any?): Any {
        // kind picks the resource's type; a kind that does not match the resource throws
        // ClassCastException.
        when (kind) {
            0 -> (resource as Future<*>).close()
            1 -> (resource as AutoCloseable).close()
            // Releases the install-referrer connection.
            2 -> (resource as InstallReferrerClient).endConnection()
            else -> {
                // Any other kind expects a RenderedObjectInfo and forwards it without suspending;
                // a failed send is ignored.
                val info = p1 as RenderedObjectInfo
                (resource as ProducerScope<RenderedObjectInfo>).trySend(info)
            }
        }
        return Unit
    }
}
