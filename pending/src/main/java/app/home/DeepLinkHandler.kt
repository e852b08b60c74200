/*
 * Handles one URL. A notification-settings link with the exact prefix updates one setting through
 * homeViewModel. Any other URL goes to navigateWithDefaultSource with the fragment's
 * NavController.
 */
package app.home

import android.net.Uri
import androidx.navigation.fragment.findNavController
import com.quarovex.data.valueobject.NotificationSetting
import com.quarovex.saas.ma.ui.home.HomeFragment
import navigation.navigateWithDefaultSource

class DeepLinkHandler(private val fragment: HomeFragment) : suspend (String) -> Unit {

    override suspend fun invoke(url: String) {
        if (url.startsWith("ma://pharmacy.example/notifications/settings")) {
            val uri = Uri.parse(url)
            val code = uri.getQueryParameter("code")
            val isActive = uri.getQueryParameter("is_active")?.toBoolean()
            // Both query parameters must be present, or the link is ignored. toBoolean gives true
            // only for "true" in any case, so is_active=yes becomes false.
            if (code != null && isActive != null) {
                fragment.homeViewModel.updateNotificationSettings(listOf(NotificationSetting(code, isActive)))
            }
        } else {
            navigateWithDefaultSource(url, fragment.findNavController())
        }
    }
}
