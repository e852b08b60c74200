/*
 * Turns a callback-based runtime permission request into a suspending call that resumes with the
 * result.
 */
package app.photos

import androidx.fragment.app.FragmentActivity
import com.fondesa.kpermissions.PermissionStatus
import com.fondesa.kpermissions.extension.permissionsBuilder
import com.fondesa.kpermissions.extension.send
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/** Asks the user for runtime permissions and suspends until the answer: one status a permission. */
class PermissionRequester(private val activity: FragmentActivity) {

    /**
     * An empty call throws NoSuchElementException from first() before anything is asked, and a
     * result that arrives after cancellation is dropped rather than resumed.
     */
    suspend fun request(vararg permissions: String): List<PermissionStatus> =
        suspendCancellableCoroutine { continuation ->
            activity.permissionsBuilder(permissions.first(), *permissions.drop(1).toTypedArray())
                .build()
                .send { result -> if (continuation.isActive) continuation.resume(result) }
        }
}
