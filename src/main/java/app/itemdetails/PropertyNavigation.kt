/*
 * Opens the property screen for a property's name and then reports an analytics event built from
 * that name.
 */
package app.itemdetails

import androidx.navigation.fragment.findNavController
import app.analytics4.AnalyticsEvent
import app.analytics4.AnalyticsReporter
import com.quarovex.data.valueobject.Property
import com.quarovex.saas.ma.ui.item_details.ItemDetailsFragment

class PropertyNavigation(private val fragment: ItemDetailsFragment) {

    suspend fun navigate(property: Property) {
        fragment.findNavController().navigate(
            ActionDetailToPropertyDirections(property.name)
        )
        // The event is built only after navigate returns, so a navigation failure leaves it
        // unreported.
        val event = AnalyticsEvent.fromProperty(fragment, property.name)
        AnalyticsReporter.reportEvent(event)
    }
}
