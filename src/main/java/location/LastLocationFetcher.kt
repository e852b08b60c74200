/*
 * Suspends until the HMS last-location task completes, then passes the result to
 * HmsLocationRequestAction. That action decides whether to use it or request a fresh fix. Failures
 * go to a failure listener bound to the same continuation.
 */
package location

import android.location.Location
import com.huawei.hms.location.LocationServices
import failurelisteners.ContinuationFailureListener
import hmstaskimpl.ListenableTask
import hmstaskimpl.TaskListenerEntry
import hmstasks.TaskExecutorRegistry
import kotlinx.coroutines.suspendCancellableCoroutine

class LastLocationFetcher(private val provider: ContextLocationProvider, private val ignoreLastLocation: Boolean, private val highAccuracy: Boolean) {
    suspend fun fetch(): Location? = suspendCancellableCoroutine { cont ->
        val client = LocationServices.getFusedLocationProviderClient(provider.context)
        val task = client.getLastLocation()
        val action = HmsLocationRequestAction(ignoreLastLocation, cont, highAccuracy, provider, client)
        val executors = TaskExecutorRegistry.instance
        (task as ListenableTask).addListener(TaskListenerEntry(executors.uiExecutor, action))
        val failureListener = ContinuationFailureListener(cont, 2)
        (task as ListenableTask).addListener(TaskListenerEntry(executors.uiExecutor, failureListener))
    }
}
