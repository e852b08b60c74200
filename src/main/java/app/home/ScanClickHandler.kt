/*
 * Opens the scan destination from the home fragment, then reports an analytics event tagged with
 * the screen name and transition type.
 */
package app.home

import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import app.analytics4.AnalyticsEvent
import app.analytics4.AnalyticsReporter
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.ui.home.HomeFragment

class ScanClickHandler(private val fragment: HomeFragment) {

    suspend operator fun invoke(view: View) {
        val screen = "Главный"
        val type = "Штрих-код"
        fragment.findNavController().navigate(
            ActionOnlyNavDirections(
                R.id.action_to_scan
            )
        )
        // The event is built only after navigate returns; if navigation throws, nothing is
        // reported.
        val bundle = bundleOf(
            Pair("Экран", screen),
            Pair("Тип_перехода", type)
        )
        AnalyticsReporter.reportEvent(
            AnalyticsEvent("Переход_в_поиск_товаров", bundle)
        )
    }
}
