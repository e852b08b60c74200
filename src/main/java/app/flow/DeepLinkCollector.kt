/*
 * Handles link strings from a flow. A notification-settings link becomes a single
 * NotificationSetting emitted on refreshEvents of the object returned by createAdapter(). Any
 * other string is passed to navigateWithDefaultSource with the fragment's nav controller.
 */
package app.flow

import android.net.Uri
import app.errors.navigateWithDefaultSource
import androidx.navigation.fragment.findNavController
import com.quarovex.data.valueobject.NotificationSetting
import com.quarovex.saas.ma.ui.items_favs.ItemsFavsFragment
import kotlinx.coroutines.flow.FlowCollector

class DeepLinkCollector(private val fragment: ItemsFavsFragment) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        if (value.startsWith("ma://pharmacy.example/notifications/settings")) {
            val uri = Uri.parse(value)
            val code = uri.getQueryParameter("code")
            val isActive = uri.getQueryParameter("is_active")?.toBoolean()
            // Only a missing parameter skips the update; any is_active other than "true" (case
            // ignored) parses to false.
            if (code != null && isActive != null) {
                fragment.createAdapter().refreshEvents.emit(
                    listOf(NotificationSetting(code, isActive = isActive))
                )
            }
        } else {
            value.navigateWithDefaultSource(fragment.findNavController())
        }
    }
}
