/*
 * Suspends for the CameraX process provider and unbinds all use cases from it; an
 * InitializationException while getting the provider is swallowed, so the call then does nothing.
 */
package app.torlalio.flow

import androidx.camera.core.InitializationException
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.lifecycle.awaitInstance
import com.quarovex.saas.ma.ui.items_scan.TorlaLioFragment

class CameraUnbindCoroutine(private val fragment: TorlaLioFragment) {
    suspend operator fun invoke(it: Unit) {
        try {
            val cameraProvider = ProcessCameraProvider.awaitInstance(fragment.requireContext())
            cameraProvider.unbindAll()
        } catch (ignored: InitializationException) {
        }
    }
}
