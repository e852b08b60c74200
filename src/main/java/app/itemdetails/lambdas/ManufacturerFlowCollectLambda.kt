/*
 * Launches collection of the view model's manufacturer-details state into
 * ManufacturerDetailsLambda within the given scope, then requests details by setting the pending
 * state to the navigation argument's item code.
 */
package app.itemdetails.lambdas

import com.quarovex.saas.ma.ui.item_details.additional.ManufacturerDetailsFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class ManufacturerFlowCollectLambda(private val fragment: ManufacturerDetailsFragment) {

    suspend operator fun invoke(collector: CoroutineScope) {
        val viewModel = fragment.viewModel.value
        viewModel.pendingDetailsState
            .onEach(ManufacturerDetailsLambda(fragment)::invoke)
            .launchIn(collector)
        viewModel.pendingState.value = fragment.navArgs.value.itemCode
    }
}
