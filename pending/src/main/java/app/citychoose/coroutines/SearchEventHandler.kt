/*
 * Applies a search event to the screen: stores its query text, pushes that text into the view
 * model filter, and clears the search view focus only for query-change events.
 */
package app.citychoose.coroutines

import app.search.events.SearchEvent
import app.search.events.SearchQueryChanged
import com.quarovex.saas.ma.ui.city_choose.CityChooseActivity

internal suspend fun CityChooseActivity.SearchEventHandler(event: SearchEvent, activity: CityChooseActivity, searchView: androidx.appcompat.widget.SearchView) {
    activity.searchQuery = event.query.toString()
    activity.viewModel.filter.value = activity.searchQuery!!
    if (event is SearchQueryChanged) searchView.clearFocus()
}
