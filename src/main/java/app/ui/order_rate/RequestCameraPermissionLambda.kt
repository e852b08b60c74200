/*
 * Runs from CameraPermissionClickLambda inside the fragment's lifecycleScope. It asks the host
 * activity, through PermissionRequester, for the CAMERA permission and then starts cameraLauncher.
 * requireActivity throws if the fragment is detached.
 */
package app.ui.order_rate

import com.fondesa.kpermissions.allGranted
import app.photos.PermissionRequester
import com.quarovex.saas.ma.ui.order_rate.OrderRateFragment
import kotlinx.coroutines.CoroutineScope

/**
 * Suspending lambda that requests CAMERA permission and then launches the camera.
 */
class RequestCameraPermissionLambda(val callback: OrderRateFragment) {

    suspend operator fun invoke(scope: CoroutineScope) {
        val orderRateFragment = this.callback
        PermissionRequester(orderRateFragment.requireActivity()).request("android.permission.CAMERA").allGranted()
        orderRateFragment.cameraLauncher.launch(Unit)
    }
}
