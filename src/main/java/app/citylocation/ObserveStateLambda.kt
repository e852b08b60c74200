/*
 * Wires the screen's buttons and view model streams to their handlers by launching four collectors
 * in the given scope, so all of them stop when that scope is cancelled.
 */
package app.citylocation

import androidx.lifecycle.lifecycleScope
import app.common.FlowConverters
import com.quarovex.data.valueobject.Resource
import com.quarovex.saas.ma.ui.city_guess.LocationCityActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class ObserveStateLambda(private val activity: LocationCityActivity) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(receiver: CoroutineScope) {
        FlowConverters.clicks(activity.viewBinding.cityChoose).onEach(CityChooseClickLambda(activity))
            .launchIn(receiver)
        FlowConverters.clicks(activity.viewBinding.button).onEach(SetCityLambda(activity))
            .launchIn(receiver)
        // A new handler object is built for each emission, and both flows are cast to Resource<*>
        // because the handlers accept any resource.
        activity.viewModel.regionsState.onEach { ResolutionStateLambda(activity)(it as Resource<*>) }
            .launchIn(receiver)
        activity.viewModel.cities.onEach { ErrorStateLambda(activity)(it as Resource<*>) }.launchIn(receiver)
    }
}
