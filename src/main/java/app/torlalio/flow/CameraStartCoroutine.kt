/*
 * Suspends until the CameraX process provider is available, then passes it to the fragment's
 * bindCamera. An InitializationException raised in either step is caught and becomes a message in
 * the help label.
 */
package app.torlalio.flow

import androidx.camera.core.CameraUnavailableException
import androidx.camera.core.InitializationException
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.lifecycle.awaitInstance
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.ui.items_scan.TorlaLioFragment

class CameraStartCoroutine(private val fragment: TorlaLioFragment) {
    suspend operator fun invoke(it: Unit) {
        try {
            val cameraProvider = ProcessCameraProvider.awaitInstance(fragment.requireContext())
            fragment.bindCamera(cameraProvider)
        } catch (ex: InitializationException) {
            val error = ex.cause
            // Only a CameraUnavailableException cause with the do-not-disturb reason gets the
            // dedicated text; any other cause, including null, gets the generic camera error.
            if (error is CameraUnavailableException && error.reason == CameraUnavailableException.CAMERA_UNAVAILABLE_DO_NOT_DISTURB) {
                fragment.viewBinding.helpLabel.setText(R.string.label_help_camera_error_dnd)
            } else {
                fragment.viewBinding.helpLabel.setText(R.string.label_help_camera_error)
            }
        }
    }
}
