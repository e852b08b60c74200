/*
 * Handles each emitted search-field view by navigating from the home fragment to search with a
 * null first argument and false, then reporting an analytics event that records the home screen
 * and an input-field transition.
 */
package app.home

import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import app.analytics4.AnalyticsEvent
import app.analytics4.AnalyticsReporter
import com.quarovex.saas.ma.ui.home.HomeFragment
import kotlinx.coroutines.flow.FlowCollector

class HomeSearchClickHandler(
    private val fragment: HomeFragment
) : FlowCollector<View> {

    override suspend fun emit(value: View) {
        fragment.findNavController().navigate(HomeToSearchDirections(null, false))
        AnalyticsReporter.reportEvent(
            AnalyticsEvent(
                "Переход_в_поиск_товаров", bundleOf(
                    "Экран" to "Главный",
                    "Тип_перехода" to "Поле ввода"

                )
            )
        )
    }
}
