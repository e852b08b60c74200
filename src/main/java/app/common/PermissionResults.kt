package app.common

import com.fondesa.kpermissions.PermissionStatus
import com.fondesa.kpermissions.allGranted
import kotlinx.coroutines.CancellationException

/**
 * Returns when every permission asked for is granted. Otherwise it cancels the calling coroutine
 * (a CancellationException), so what the caller does next, such as opening the camera, does not run.
 */
fun checkPermissionResults(results: List<PermissionStatus>) {
    if (!results.allGranted()) {
        throw CancellationException("Permissions not granted: " + results.filter { it !is PermissionStatus.Granted }.map { it.permission })
    }
}
