/*
 * Starts the camera permission request in the fragment's lifecycle scope, so that coroutine is
 * cancelled when the fragment is destroyed.
 */
package app.recipe.actions

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.quarovex.saas.ma.ui.recipe.RecipeFragment
import kotlinx.coroutines.launch

class CameraButtonHandler(
    private val fragment: RecipeFragment
) {

    operator fun invoke(view: View) {
        fragment.lifecycleScope.launch {
            CameraPermissionRequester(fragment).invoke()
        }
    }
}
