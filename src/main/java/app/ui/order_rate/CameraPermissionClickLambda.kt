package app.ui.order_rate

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.quarovex.saas.ma.ui.order_rate.OrderRateFragment
import kotlinx.coroutines.launch

/**
 * Handles a click by launching a coroutine that requests the camera permission.
 */
class CameraPermissionClickLambda(val callback: OrderRateFragment) {

    operator fun invoke(view: View) {
        // Tied to the fragment's lifecycleScope, so a pending request is cancelled when the
        // fragment is destroyed.
        this.callback.lifecycleScope.launch { RequestCameraPermissionLambda(callback).invoke(this) }
    }
}
