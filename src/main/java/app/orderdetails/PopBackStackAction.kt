/*
 * Returns from the track-info screen by popping the top of its navigation back stack.
 */
package app.orderdetails

import androidx.navigation.fragment.findNavController
import com.quarovex.saas.ma.ui.order_details.TrackInfoFragment

class PopBackStackAction(private val trackInfoFragment: TrackInfoFragment) {
    fun invoke() {
        trackInfoFragment.findNavController().popBackStack()
    }
}
