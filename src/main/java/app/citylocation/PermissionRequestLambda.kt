/*
 * Asks for coarse and fine location permission and, if either is granted, lets the view model go
 * on. Otherwise it shows the error state and a snackbar whose action opens this app's system
 * settings page.
 */
package app.citylocation

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import app.common.anyAccepted
import app.photos.PermissionRequester
import com.google.android.material.snackbar.Snackbar
import com.quarovex.saas.directions.R as AppResources
import com.quarovex.saas.ma.ui.city_guess.LocationCityActivity
import kotlinx.coroutines.CoroutineScope

class PermissionRequestLambda(
    private val activity: LocationCityActivity,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(receiver: CoroutineScope) {
        val results = PermissionRequester(activity).request(
            ACCESS_COARSE_LOCATION,
            ACCESS_FINE_LOCATION,
        )
        // One granted permission is enough, so access with only coarse location still continues.
        if (results.anyAccepted()) {
            activity.viewModel.incrementCounter()
        } else {
            activity.updateState(CityStateKind.ERROR, null)
            Snackbar.make(
                activity.viewBinding.container,
                activity.getString(AppResources.string.location_permission_not_granted),
                Snackbar.LENGTH_LONG
            ).setAction(activity.getString(AppResources.string.label_settings)) {
                // The settings page is addressed by this package name. NEW_TASK opens it in its
                // own task, and NO_HISTORY drops it once the user leaves it.
                activity.startActivity(
                    Intent().setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        .setData(Uri.fromParts("package", activity.packageName, null))
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_NO_HISTORY)
                )
            }.show()
        }
    }
}
