/*
 * Turns search view query events into filter updates by passing each settled event to
 * SearchEventHandler, in a job launched in the receiver scope that stops when that scope is
 * cancelled.
 */
package app.citychoose.coroutines

import app.search.queryTextChanges
import com.quarovex.saas.ma.ui.city_choose.CityChooseActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal suspend fun CoroutineScope.SearchQueryCollector(searchView: androidx.appcompat.widget.SearchView, activity: CityChooseActivity) {
    // Consecutive identical events are dropped first, then an event reaches the handler only after
    // 300 ms pass without a newer one.
    searchView.queryTextChanges()
        .distinctUntilChanged()
        .debounce(300L)
        .onEach { activity.SearchEventHandler(it, activity, searchView) }
        .launchIn(this)
}
