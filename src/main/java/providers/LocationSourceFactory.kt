package providers

import android.content.Context
import android.location.Location
import kotlinx.coroutines.withTimeoutOrNull
import location.CurrentLocationFetcher
import location.LocationSource

/**
 * The Google Play services location source: the last known location, or one fresh update, within
 * five seconds.
 */
class LocationSourceFactory(val context: Context, private val kind: Int) : LocationSource {
    override suspend fun fetchLocation(highAccuracy: Boolean, ignoreLastLocation: Boolean): Location? =
        withTimeoutOrNull(5000L) { CurrentLocationFetcher(this@LocationSourceFactory, ignoreLastLocation, highAccuracy).fetch() }
}
