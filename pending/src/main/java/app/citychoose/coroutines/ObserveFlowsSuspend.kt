package app.citychoose.coroutines

import com.quarovex.saas.ma.ui.city_choose.CityChooseActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import util.toFlow

/**
 * All collectors run in this scope, so cancelling it stops them together.
 */
fun CoroutineScope.observeFlows(activity: CityChooseActivity) {
    activity.cityListAdapter.historyCleared.toFlow().onEach(HistoryClearedCollector(activity, null)).launchIn(this)
    (activity.headerHolder.value as GarviFenPresenter).events.toFlow().onEach(HeaderEventsCollector(activity, null)).launchIn(this)
    // History picks and city clicks from the search list share one collector, so both select a
    // city the same way.
    merge(
            activity.cityListAdapter.historySelected.toFlow(),
            (activity.searchSection.value as RegionsCitiesSection).cityClicks.toFlow()
    ).onEach(CityClickCollector(activity, null)).launchIn(this)
    activity.viewModel.citiesState.onEach(CitiesStateCollector(activity, null)).launchIn(this)
    activity.viewModel.historyState.onEach(HistoryStateCollector(activity, null)).launchIn(this)
    activity.viewModel.events.onEach(EventsCollector(activity, null)).launchIn(this)
}
