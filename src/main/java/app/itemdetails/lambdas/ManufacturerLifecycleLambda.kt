/*
 * Runs the manufacturer flow collection on the fragment's view lifecycle, restarting it whenever
 * the view reaches minState.
 */
package app.itemdetails.lambdas

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.quarovex.saas.ma.ui.item_details.additional.ManufacturerDetailsFragment

class ManufacturerLifecycleLambda(
    private val fragment: ManufacturerDetailsFragment,
    private val minState: Lifecycle.State,
    private val collectFragment: ManufacturerDetailsFragment,
) {

    suspend operator fun invoke() =
        fragment.viewLifecycleOwner.repeatOnLifecycle(minState) {
            // The repeatOnLifecycle scope is the collector, so the launched collection is
            // cancelled when the view drops below minState.
            ManufacturerFlowCollectLambda(collectFragment)(this)
        }
}
