package location

import android.location.Location
import failurelisteners.ContinuationFailureListener
import gmsapi.ApiClientSettings
import gmsapi.Options
import gmscall.TaskCallBuilder
import gmscalls.LocationCalls
import gmsclient.FusedLocationClient
import gmsexecutors.MainThreadExecutor
import kotlinx.coroutines.suspendCancellableCoroutine
import listeners.CallbackAdapter
import providers.LocationSourceFactory

class CurrentLocationFetcher(private val source: LocationSourceFactory, private val ignoreLastLocation: Boolean, private val highAccuracy: Boolean) {

    /**
     * Suspends until LocationRequestAction or the failure listener resumes the continuation. The
     * same client is handed on, so a follow-up request reuses it.
     */
    suspend fun fetch(): Location? = suspendCancellableCoroutine { cont ->
        val client = FusedLocationClient(
            source.context,
            null,
            FusedLocationClient.api,
            Options.noOptions,
            ApiClientSettings.defaultSettings
        )
        val callBuilder = TaskCallBuilder.builder()
        callBuilder.call = LocationCalls.lastLocation
        callBuilder.methodKey = 2414
        val task1 = client.execute(0, callBuilder.build())
        val action = LocationRequestAction(ignoreLastLocation, cont, highAccuracy, source, client)
        // Success handling is posted to the main-thread executor. The failure listener below is
        // registered without an executor.
        task1.c(MainThreadExecutor.executor, CallbackAdapter(action))
        task1.m(ContinuationFailureListener(cont, 1))
    }
}
