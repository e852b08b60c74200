/*
 * Launches the speed dialog's two listeners into the given scope: the close button pops the back
 * stack, and a speed picked in the adapter is sent back as a fragment result.
 */
package podcasts

import app.common.FlowConverters
import reactivecircus.flowbinding.android.view.clicks
import com.quarovex.saas.ma.ui.podcasts.SpeedDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class SpeedDialogObserver(private val dialog: SpeedDialog) {

    suspend fun CoroutineScope.observe() {

        dialog.binding.close.clicks()
            .onEach(PopBackStackAction(dialog)::invoke)
            .launchIn(this)

        // speedClicks passes through FlowConverters.asEventFlow before each value reaches send,
        // which also closes the dialog.
        FlowConverters.asEventFlow(dialog.speedAdapter.speedClicks)
            .onEach(SpeedResultSender(dialog)::send)
            .launchIn(this)
    }
}
