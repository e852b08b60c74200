/*
 * Opens the current item's details through ItemDetailsDirections and then reports a navigate
 * analytics event, reading the item from the view model's state flow.
 */
package app.itemdetails

import androidx.navigation.fragment.findNavController
import app.analytics4.AnalyticsEvent
import app.analytics4.AnalyticsReporter
import com.quarovex.saas.ma.ui.item_details.ItemDetailsFragment

class ItemNavigateCoroutine(private val fragment: ItemDetailsFragment) : suspend (Unit) -> Unit {

    override suspend fun invoke(invoke: Unit) {
        val item = fragment.viewModel.itemsFlow.value.data
        // If no item is loaded yet, nothing navigates and no event is reported.
        if (item != null) {
            val navController = fragment.findNavController()
            navController.navigate(ItemDetailsDirections(item.id))
            val event = AnalyticsEvent.buildNavigateEvent(fragment)
            AnalyticsReporter.reportEvent(event)
        }
    }
}
