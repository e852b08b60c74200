/*
 * Removes the given city's entry from the stored history by its id through DeleteCityWork, run on
 * Dispatchers.IO with the view model scope's context, and suspends until that removal finishes.
 */
package app.citychoose.coroutines

import androidx.lifecycle.viewModelScope
import com.quarovex.data.valueobject.City
import com.quarovex.saas.ma.ui.city_choose.CityChooseActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun CityChooseActivity.SaveCitySelection(city: City, activity: CityChooseActivity) {
    val viewModel = activity.viewModel
    val cityId = city.id
    withContext(viewModel.viewModelScope.coroutineContext + Dispatchers.IO) {
        DeleteCityWork(viewModel, cityId)
    }
}
