/*
 * Reports a city choice to analytics with the saved city and the newly chosen one, then passes the
 * new city to the view model.
 */
package app.citychoose.coroutines

import app.analytics4.AnalyticsEvent
import app.analytics4.AnalyticsReporter
import androidx.core.os.bundleOf
import com.quarovex.data.valueobject.City
import com.quarovex.saas.ma.ui.city_choose.CityChooseActivity
import mappers.toMap

suspend fun CityChooseActivity.selectCity(city: City) {
    // Событие для аналитики.
    val savedCity = viewModel.getSavedCity()
    // With no saved city, its entry holds null.
    val arguments = bundleOf(
            "Ранее сохраненный город" to savedCity?.toMap(),
            "Выбранный город" to city.toMap(),
    )
    AnalyticsReporter.reportEvent(AnalyticsEvent("Выбор_города", arguments))
    viewModel.chooseCity(city)
}
