/*
 * Resumes a suspended coroutine from a callback, with mode choosing how arg is read: as a route
 * list, an exception, or a map.
 */
package app.checkout

import kotlinx.coroutines.CancellableContinuation
import ru.alneria.sdk.map.Map

class ResumeCallback(private val continuation: CancellableContinuation<Any?>, private val mode: Int) : (Any) -> Unit {
    override fun invoke(arg: Any) {
        when (mode) {
            0 -> {
                val routes = arg as List<*>
                // An empty route list resumes with a "Routes not found" failure instead of
                // success.
                if (routes.isEmpty()) {
                    continuation.resumeWith(Result.failure(Exception("Routes not found")))
                } else {
                    continuation.resumeWith(Result.success(routes))
                }
            }
            1 -> continuation.resumeWith(Result.failure(arg as Exception))
            else -> {
                val map = arg as Map
                // The map result is delivered only while the continuation is still active.
                if (continuation.isActive) {
                    if (map.hashCode() != 0) continuation.resumeWith(Result.success(map))
                    else continuation.resumeWith(Result.success(null))
                }
            }
        }
    }
}
