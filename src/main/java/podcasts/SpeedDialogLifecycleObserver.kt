/*
 * Restarts SpeedDialogObserver's close and speed-click listeners each time the dialog's view
 * lifecycle reaches minState, and cancels them when the lifecycle drops below it.
 */
package podcasts

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.quarovex.saas.ma.ui.podcasts.SpeedDialog

class SpeedDialogLifecycleObserver(
    private val dialog: SpeedDialog,
    private val minState: Lifecycle.State,
    private val viewDialog: SpeedDialog
) {

    suspend fun observe() {

        dialog.viewLifecycleOwner.repeatOnLifecycle(minState) {
            // The listeners launch into the repeatOnLifecycle block's scope, which serves as the
            // CoroutineScope receiver here.
            SpeedDialogObserver(viewDialog).apply {
                observe()
            }
        }
    }
}
