/*
 * Requests the camera permission for the item details fragment, passes the results to
 * checkPermissionResults, then starts the fragment's pick launcher.
 */
package app.itemdetails

import androidx.lifecycle.lifecycleScope
import app.common.checkPermissionResults
import app.photos.PermissionRequester
import com.quarovex.saas.ma.ui.item_details.ItemDetailsFragment
import kotlinx.coroutines.launch

class CameraPermissionStarter(
    private val fragment: ItemDetailsFragment
) : suspend (Unit) -> Unit {

    override suspend operator fun invoke(unit: Unit) {
        // invoke returns as soon as this coroutine is launched; the work is cancelled along with
        // the fragment's lifecycle, and the launcher starts only after the results were checked.
        fragment.lifecycleScope.launch {
            val activity = fragment.requireActivity()
            val requester = PermissionRequester(activity)
            val results = requester.request(*arrayOf("android.permission.CAMERA"))
            checkPermissionResults(results)
            fragment.pickLauncher.launch(Unit)
        }
    }
}
