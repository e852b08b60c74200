/*
 * Requests coarse and fine location permissions in one call and, when the results count as all
 * accepted, centres the map camera on the fragment's resolved location at zoom 15. When the
 * results count as finally rejected, it shows a dialog whose button goes to settings instead. Any
 * other outcome does nothing.
 */
package addressedit

import android.Manifest
import android.view.View
import app.common.allAccepted
import app.common.allFinallyRejected
import app.common.setButton
import app.photos.PermissionRequester
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.ui.address_add_edit.AddEditAddressFragment
import ru.alneria.sdk.map.CameraPosition
import ru.alneria.sdk.map.Zoom

internal class LocateUserCoroutine(
    private val fragment: AddEditAddressFragment
) {

    suspend operator fun invoke(view: View) {
        val requester = PermissionRequester(fragment.requireActivity())
        val permissions = arrayOf(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
        val results = requester.request(*permissions)
        if (results.allAccepted()) {
            val location = fragment.resolveLocation()
            // A null location or a missing map leaves the camera where it is, and no message is
            // shown.
            if (location != null) {
                val camera = fragment.map?.camera
                if (camera != null) {
                    val zoom = Zoom(15f)
                    val cameraPosition = CameraPosition(location, zoom)
                    camera.move(cameraPosition)
                }
            }
        } else if (results.allFinallyRejected()) {
            // The dialog has only the settings button, set through the setButton helper with a
            // GoToSettingsListener.
            val dialog = MaterialAlertDialogBuilder(
                fragment.requireContext(),
                R.style.ThemeOverlay_Megapteka_AlertDialog
            )
                .setMessage(R.string.label_give_location_permissions)
                .setButton(R.string.button_goto_settings, GoToSettingsListener(fragment, 0))
                .create()
            dialog.show()
        }
    }

}
