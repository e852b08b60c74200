/*
 * Shows a city list by passing it unchanged to cityListAdapter.submitItems with a null second
 * argument.
 */
package app.citychoose.coroutines

import com.quarovex.saas.ma.ui.city_choose.CityChooseActivity

internal suspend fun CityChooseActivity.CityListSubmitter(cities: kotlin.collections.List<com.quarovex.data.valueobject.City>, activity: CityChooseActivity) {
    activity.cityListAdapter.submitItems(cities, null)
}
