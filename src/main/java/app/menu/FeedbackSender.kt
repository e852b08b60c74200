/*
 * Menu action that reports an analytics event, then opens the filter destination built by
 * DirectionsFactory, handing it the menu fragment's data serialized to JSON by Gson.
 */
package app.menu

import android.view.View
import androidx.navigation.fragment.findNavController
import app.analytics4.AnalyticsEvent
import app.analytics4.AnalyticsReporter
import app.analytics4.create
import com.quarovex.saas.directions.DirectionsFactory
import com.google.gson.Gson
import com.quarovex.saas.ma.ui.menu.MenuFragment

class FeedbackSender(private val menuFragment: MenuFragment) : suspend (Unit) -> Unit {

    override suspend fun invoke(view: Unit) {
        val eventParams = mapOf("Название" to "Обратная связь")

        AnalyticsReporter.reportEvent(AnalyticsEvent.create(menuFragment, eventParams))

        // Message and uri go in as null, and the fixed screen name and title mark where the user
        // came from; fetchData() is called at click time, not cached here.
        menuFragment.findNavController().navigate(
            DirectionsFactory.actionToFilter(
                message = null,
                uri = null,
                screenName = "Меню",
                screenTitle = "Обратная связь",
                // the fragment's data is passed on as JSON
                screenAttributes = Gson().toJson(menuFragment.fetchData())
            )
        )
    }
}
