/*
 * Chooses a location source by checking the granted location permissions and then the available
 * mobile services, and returns that source's fetched location or null.
 */
package location

import android.Manifest
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.PackageManager
import android.location.Location
import androidx.core.content.ContextCompat
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailabilityLight
import com.huawei.hms.api.HuaweiApiAvailability
import providers.LocationSourceFactory

class LocationPermissionChecker(private val context: ContextWrapper) {

    suspend fun checkLocation(
        ignoreLastLocation: Boolean
    ): Location? {
        val context: Context = this.context
        val coarseLocationPermitted =
            ContextCompat.checkSelfPermission(
                context, Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        val preciseLocationPermitted =
            ContextCompat.checkSelfPermission(
                context, Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        // With neither permission granted, no service is queried and the result is null.
        if (coarseLocationPermitted || preciseLocationPermitted) {
            val googlePlayServicesStatus = GoogleApiAvailabilityLight.getInstance()
            val availability = googlePlayServicesStatus.isGooglePlayServicesAvailable(
                context,
                GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE
            )
            // GMS is preferred, and HMS is tried only when GMS is not available. If neither
            // reports SUCCESS, the result is null.
            val locationSource: LocationSource? = if (availability == ConnectionResult.SUCCESS) {
                LocationSourceFactory(context, 1)
            } else {
                val hmsAvailability = HuaweiApiAvailability.getInstance().isHuaweiMobileServicesAvailable(context)
                if (hmsAvailability == ConnectionResult.SUCCESS) {
                    ContextLocationProvider(context)
                } else {
                    null
                }
            }
            if (locationSource != null) {
                // Accuracy follows the permission: with only coarse access granted, highAccuracy
                // is false.
                return locationSource.fetchLocation(
                    highAccuracy = preciseLocationPermitted,
                    ignoreLastLocation = ignoreLastLocation
                )
            }
        }
        return null
    }
}
