/*
 * Closes the speed dialog by popping the navigation back stack and ignores the Unit click value.
 */
package podcasts

import androidx.navigation.fragment.findNavController
import com.quarovex.saas.ma.ui.podcasts.SpeedDialog

class PopBackStackAction(private val dialog: SpeedDialog) {

    suspend fun invoke(click: Unit) {
        dialog.findNavController().popBackStack()
    }
}
