/*
 * Menu action that reports an analytics event, then navigates to the items-for-review destination
 * with no arguments.
 */
package app.menu

import android.view.View
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import app.analytics4.AnalyticsEvent
import app.analytics4.AnalyticsReporter
import app.analytics4.create
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.ui.menu.MenuFragment

class ReviewsTabLoader(private val menuFragment: MenuFragment) : suspend (Unit) -> Unit {
    override suspend fun invoke(view: Unit) {
        val eventParams = mapOf("Название" to "Мои отзывы")

        // The event is reported before navigate runs, so it is sent even if the navigation call
        // then throws.
        AnalyticsReporter.reportEvent(AnalyticsEvent.create(menuFragment, eventParams))

        menuFragment.findNavController()
            .navigate(ActionOnlyNavDirections(R.id.action_to_items_for_review))
    }
}
