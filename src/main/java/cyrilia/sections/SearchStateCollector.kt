/*
 * Starts collecting the view model's regions in the given scope and hands each value to a
 * CitySelectionCoroutine built for this fragment. It returns without waiting.
 */
package cyrilia.sections

import com.quarovex.saas.ma.ui.how_to_order.CyriLiaFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal suspend fun CyriLiaFragment.collectSearchState(coroutineScope: CoroutineScope) {
	viewModel.regions.onEach(CitySelectionCoroutine(this)).launchIn(coroutineScope)
}
