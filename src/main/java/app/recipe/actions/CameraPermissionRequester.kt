/*
 * Suspends while the camera permission is requested from the fragment's activity, checks the
 * results, then opens the camera through the fragment's launcher.
 */
package app.recipe.actions

import android.Manifest
import app.common.checkPermissionResults
import app.photos.PermissionRequester
import com.quarovex.saas.ma.ui.recipe.RecipeFragment

class CameraPermissionRequester(
    private val fragment: RecipeFragment
) {

    suspend operator fun invoke() {
        val results = PermissionRequester(fragment.requireActivity())
            .request(Manifest.permission.CAMERA)

        // If this check throws, the camera launch below is never reached.
        checkPermissionResults(results)

        fragment.cameraLauncher.launch(Unit)
    }
}
