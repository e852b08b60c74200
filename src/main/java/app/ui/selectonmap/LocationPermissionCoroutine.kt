/*
 * Requests coarse and fine location permission through the hosting activity. It runs when the
 * location control is touched, and requireActivity throws if the fragment is detached.
 */
package app.ui.selectonmap

import android.Manifest
import app.common.anyAccepted
import app.photos.PermissionRequester
import com.quarovex.saas.ma.ui.select_on_map.SelectOnMapFragment

internal suspend fun SelectOnMapFragment.requestLocationPermission() {
    val permissionsResult = PermissionRequester(requireActivity()).request(
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION
    )
    if (!permissionsResult.anyAccepted()) return
}
