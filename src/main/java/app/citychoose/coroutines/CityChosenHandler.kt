/*
 * Handles a chosen city: if the activity was opened with extra_chooser set, it returns the city to
 * the caller under extra_chosen_city and finishes, and otherwise it hands the city to selectCity.
 */
package app.citychoose.coroutines

import androidx.lifecycle.lifecycleScope
import com.quarovex.data.valueobject.City
import com.quarovex.saas.ma.ui.city_choose.CityChooseActivity
import kotlinx.coroutines.launch

internal suspend fun CityChooseActivity.CityChosenHandler(city: City, activity: CityChooseActivity) {
    if (activity.intent.getBooleanExtra("extra_chooser", false)) {
        val data = android.content.Intent().apply {
            putExtra("extra_chosen_city", city)
        }
        activity.setResult(android.app.Activity.RESULT_OK, data)
        activity.finish()
    } else {
        // selectCity runs in a new lifecycleScope coroutine, so this handler returns without
        // waiting, and that work is cancelled if the activity is destroyed.
        activity.lifecycleScope.launch { activity.selectCity(city) }
    }
}
