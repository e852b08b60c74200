package location

import android.location.Location
import callbacks.LocationTaskListener
import com.google.android.gms.location.LocationRequest
import gmsapi.ApiClient
import gmsapi.ApiClientSettings
import gmsapi.Options
import gmscall.TaskCallBuilder
import gmsclient.FusedLocationClient
import app.location.LocationPriorityValidator
import app.location.ParcelableRecordList
import kotlinx.coroutines.CancellableContinuation
import listeners.CallbackAdapter
import providers.LocationSourceFactory
import kotlin.coroutines.resume

class LocationRequestAction(private val ignoreLastLocation: Boolean, private val continuation: CancellableContinuation<Location?>, private val highAccuracy: Boolean, private val source: LocationSourceFactory, private val fusedClient: FusedLocationClient) : (Location?) -> Unit {

    override fun invoke(location: Location?) {
        val cont = continuation
        // A non-null last location is used unless the caller asked to ignore it. Otherwise a fresh
        // request is built below.
        if (!ignoreLastLocation && location != null) {
            cont.resume(location)
            return
        }
        // No usable last location: check the settings, then ask for a single fresh update.
        val request = LocationRequest.b()
        request.e = 5000L
        request.d(0L)
        request.c = 0L
        request.f = 1
        // highAccuracy selects priority 100, otherwise 102. The value is validated before it is
        // stored on the request.
        val priority = if (highAccuracy) 100 else 102
        LocationPriorityValidator.validate(priority)
        request.a_5 = priority
        val list = ArrayList<LocationRequest>()
        list.add(request)
        val requestList = ParcelableRecordList(list, false, false)

        val settingsClient: ApiClient = FusedLocationClient(
            source.context,
            null,
            FusedLocationClient.api,
            Options.noOptions,
            ApiClientSettings.defaultSettings
        )
        val callBuilder = TaskCallBuilder.builder()
        callBuilder.call = CallbackAdapter(requestList, 18)
        callBuilder.methodKey = 2426
        // The request goes through a settings call first, not straight to the fused client.
        val task = settingsClient.execute(0, callBuilder.build())
        // On this path the action itself never resumes the continuation. The listener gets the
        // continuation together with the client and the request.
        val locationListener = LocationTaskListener(cont, fusedClient, request, 3)
        task.l(locationListener)
    }
}
