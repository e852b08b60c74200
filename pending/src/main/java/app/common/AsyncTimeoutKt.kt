package app.common

import java.util.concurrent.TimeUnit
import k9.d

/**
 * Removes and returns the node at the head of the list, waiting for it to
 * time out if necessary. This returns null if the situation changes while we're
 * waiting: either a newer node is inserted at the head, or the node being
 * waited on has been removed.
 */
internal fun awaitNextTimeout(): d? {
    val node = d.l!!.f

    // If the queue is empty, wait until a node is inserted.
    if (node == null) {
        val startNanos = System.nanoTime()
        d.i.await(d.j, TimeUnit.MILLISECONDS)
        return if (d.l!!.f == null && System.nanoTime() - startNanos >= d.k) {
            // Returning d.l itself, unlike null or a queued node, marks an idle timeout.
            d.l // The idle timeout elapsed.
        } else {
            null // The situation has changed.
        }
    }

    // node.g is a System.nanoTime deadline, so this is the remaining wait.
    val waitNanos = node.g - System.nanoTime()

    // The head of the queue hasn't timed out yet. Await that.
    if (waitNanos > 0) {
        d.i.await(waitNanos, TimeUnit.NANOSECONDS)
        return null
    }

    // The head of the queue has timed out. Remove it.
    d.l!!.f = node.f
    node.f = null
    return node
}
