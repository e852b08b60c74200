/*
 * Starts one collector in this scope for each UI or view-model flow of the city picker, so
 * cancelling the scope stops them all. Taps on a history entry and on a search result are merged
 * into one handler.
 */
package app.citychoose.coroutines

import com.quarovex.data.valueobject.City
import com.quarovex.saas.ma.ui.city_choose.CityChooseActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach

fun CoroutineScope.observeFlows(activity: CityChooseActivity) {
    activity.cityListAdapter.historyCleared.onEach { activity.SaveCitySelection(it, activity) }.launchIn(this)
    activity.headerAdapter.clicks.onEach { activity.LoadCities(activity) }.launchIn(this)
    merge(
            activity.cityListAdapter.historySelected,
            activity.searchAdapter.cityClicks
    ).onEach { activity.CityChosenHandler(it, activity) }.launchIn(this)
    activity.viewModel.resources.onEach { activity.CityListStateHandler(it, activity) }.launchIn(this)
    @Suppress("UNCHECKED_CAST")
    activity.viewModel.historyItems.onEach { activity.CityListSubmitter((it as List<City>?).orEmpty(), activity) }.launchIn(this)
    activity.viewModel.messages.onEach { activity.ResultStatusHandler(it, activity) }.launchIn(this)
}
