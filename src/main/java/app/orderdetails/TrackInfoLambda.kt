/*
 * Opens the track info screen from the order detail fragment with an action-only direction, so no
 * arguments travel with the navigation.
 */
package app.orderdetails

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import com.quarovex.data.valueobject.Order
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.ui.order_details.OrderDetailFragment

class TrackInfoLambda(private val fragment: OrderDetailFragment) {

    suspend fun invoke(order: Order) {
        with(fragment) {
            val directions = ActionOnlyNavDirections(R.id.action_to_track_info)
            findNavController().navigate(directions)
        }
    }

}
