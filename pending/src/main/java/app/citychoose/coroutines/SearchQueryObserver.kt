/*
 * Runs SearchQueryCollector each time the activity's lifecycle reaches lifecycleState, cancels its
 * collection when the lifecycle drops below that state, and restarts it on return.
 */
package app.citychoose.coroutines

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.quarovex.saas.ma.ui.city_choose.CityChooseActivity

internal suspend fun CityChooseActivity.SearchQueryObserver(activity: CityChooseActivity, lifecycleState: Lifecycle.State, searchView: androidx.appcompat.widget.SearchView, hostActivity: CityChooseActivity) {
    activity.repeatOnLifecycle(lifecycleState) {
        SearchQueryCollector(searchView, hostActivity)
    }
}
