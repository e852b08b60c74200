/*
 * Selects the current regions resource's city when the button is clicked; while that resource
 * holds no data, the click does nothing.
 */
package app.citylocation

import com.quarovex.data.valueobject.City
import com.quarovex.data.valueobject.Resource
import com.quarovex.saas.ma.ui.city_guess.LocationCityActivity

class SetCityLambda(private val activity: LocationCityActivity) :
    suspend (Unit) -> Unit {
    override suspend fun invoke(v: Unit) {
        (activity.viewModel.regionsState.value as Resource<*>).data?.let {
            activity.viewModel.selectCity(it as City)
        }
    }
}
