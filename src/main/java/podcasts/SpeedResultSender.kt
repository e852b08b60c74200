/*
 * Returns a picked speed to whoever listens on request_key_speed by storing it as a Float under
 * result_key_speed, then closes the dialog.
 */
package podcasts

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import com.quarovex.saas.ma.ui.podcasts.SpeedDialog

class SpeedResultSender(private val dialog: SpeedDialog) {

    fun send(speed: Float) {

        val result = bundleOf("result_key_speed" to speed)
        dialog.setFragmentResult("request_key_speed", result)
        // The result is set before the pop, so it is already stored when the dialog leaves the
        // back stack.
        dialog.findNavController().popBackStack()
    }
}
