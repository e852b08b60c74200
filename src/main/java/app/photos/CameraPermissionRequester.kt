/*
 * Asks for the camera permission through PermissionRequester, suspending until request returns,
 * then launches the dialog's launcher without checking the request's outcome.
 */
package app.photos

import android.Manifest
import android.view.View
import com.quarovex.saas.ma.ui.stores_control.photos_load.LoadStorePhotosDialog

public class CameraPermissionRequester(private val dialog: LoadStorePhotosDialog) {
    public suspend operator fun invoke(id: Unit) {
        PermissionRequester(dialog.requireActivity()).request(Manifest.permission.CAMERA)
        dialog.launcher.launch(Unit)
    }
}
