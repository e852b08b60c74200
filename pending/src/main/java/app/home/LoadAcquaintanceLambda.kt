/*
 * Reports an analytics event built from the fragment, runs UnreadCountContinuation on the IO
 * dispatcher, and then opens the acquaintance destination.
 */
package app.home

import androidx.lifecycle.viewModelScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import app.analytics4.AnalyticsEvent
import app.analytics4.AnalyticsReporter
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.ui.home.HomeFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadAcquaintanceLambda(
    private val fragment: HomeFragment
) {
    suspend operator fun invoke() {
        val event = AnalyticsEvent.fetch(fragment)
        AnalyticsReporter.reportEvent(event)
        val viewModel = fragment.createAdapter()
        // Adding Dispatchers.IO replaces the scope's dispatcher and keeps its Job and other
        // context elements.
        val cont = viewModel.viewModelScope.coroutineContext + Dispatchers.IO
        withContext(cont, UnreadCountContinuation(viewModel))
        // This runs only after withContext returns, so the IO work finishes before navigation.
        val navController = fragment.findNavController()
        navController.navigate(ActionOnlyNavDirections(R.id.action_to_acquaintance))
    }
}
