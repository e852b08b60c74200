/*
 * Sends one analytics event about a suggestion to change city, built from a cached city, the
 * replacing city and three flags.
 */
package app.navigation

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import app.analytics4.AnalyticsEvent
import app.analytics4.AnalyticsReporter
import app.cart.ViewDataMappers
import com.quarovex.data.valueobject.City
import com.quarovex.saas.ma.ui.navigation.NavigationActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CitySuggestionJob(
    activity: NavigationActivity,
    cityAvailable: Boolean,
    replacedCity: City?,
    flag: Boolean
) {
    val viewModel = activity.viewModel
    val scope = viewModel.viewModelScope
    // The cache read runs on the IO dispatcher, and this function waits for it before building the
    // event.
    val city = withContext(scope.coroutineContext + Dispatchers.IO) {
        CacheLoadAction(viewModel)() as City?
    }
    val suggestedMap = city?.let { ViewDataMappers.cityToMap(it) }
    val replacedMap = replacedCity?.let { ViewDataMappers.cityToMap(it) }
    // A null city stays null in the bundle; the fourth flag is true only when a replacing city was
    // given, and the third is the inverse of cityAvailable.
    val bundle: Bundle = bundleOf(
        Pair("Ранее сохраненный город", suggestedMap),
        Pair("Город поблизости", replacedMap),
        Pair("Выбранный ранее город недоступен", !cityAvailable),
        Pair("Удалось найти город поблизости", replacedMap != null),
        Pair("Город заменен", flag)
    )
    val event = AnalyticsEvent("Предложение_сменить_город", bundle)
    AnalyticsReporter.reportEvent(event)
}
