/*
 * Shows the confirm view and hides the warning for true, and the reverse for false, so exactly one
 * of the two is visible.
 */
package multiorder.confirm

import androidx.core.view.isVisible
import com.quarovex.saas.ma.ui.multi_order_confirm.MultiOrderConfirmFragment

class ConfirmVisibilityUpdater(private val fragment: MultiOrderConfirmFragment) {
    suspend fun emit(value: Boolean) {
        fragment.viewBinding.confirm.isVisible = value
        fragment.viewBinding.warning.isVisible = !value
    }
}
