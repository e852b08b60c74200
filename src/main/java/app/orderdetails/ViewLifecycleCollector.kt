/*
 * Runs click collection each time the view lifecycle reaches the given state and cancels it when
 * the lifecycle drops below that state.
 */
package app.orderdetails

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.quarovex.saas.ma.ui.order_details.TrackInfoFragment

class ViewLifecycleCollector(
    private val trackInfoFragment: TrackInfoFragment,
    private val state: Lifecycle.State,
    private val repeatFragment: TrackInfoFragment,
) {
    /**
     * The call suspends until the view lifecycle is destroyed.
     */
    suspend fun invoke() = trackInfoFragment.viewLifecycleOwner.repeatOnLifecycle(state) {
        repeatFragment.collectClicks()
    }
}
