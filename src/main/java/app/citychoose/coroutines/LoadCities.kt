/*
 * Clears the whole stored city history through ClearCityCacheWork on Dispatchers.IO, combined with
 * the view model scope's context, and suspends until the deletion ends.
 */
package app.citychoose.coroutines

import androidx.lifecycle.viewModelScope
import com.quarovex.saas.ma.ui.city_choose.CityChooseActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun CityChooseActivity.LoadCities(activity: CityChooseActivity) {
    val viewModel = activity.viewModel
    withContext(viewModel.viewModelScope.coroutineContext + Dispatchers.IO) {
        ClearCityCacheWork(viewModel)
    }
}
