package app.itemdetails

import android.net.Uri
import androidx.navigation.fragment.findNavController
import com.quarovex.saas.ma.ui.item_details.ItemDetailsFragment
import routing.navigateWithDefaultSource

class UrlRouteAction(private val fragment: ItemDetailsFragment) {
    suspend operator fun invoke(value: String) {
        // Only analogues needs an exact match; currentcity matches on prefix, so query parameters
        // may follow.
        when {
            value == "ma://analogues" -> {
                // Sets the tab and also emits index 1; the tryEmit result is ignored.
                fragment.tabsSection.setSelectedIndex(1)
                fragment.tabsSection.selectedIndex.tryEmit(1)
                fragment.tabsSection.scrollOrDefer(position = 0, outlineCardPosition = 0)
            }

            value.startsWith("ma://currentcity") -> {
                // A city_id of "12" emits 12L; a missing or non-numeric value emits nothing.
                Uri.parse(value).getQueryParameter("city_id")?.toLongOrNull()?.let {
                    fragment.viewModel.currentCityId.tryEmit(it)
                }
            }

            else -> {
                // Any other string goes to the default-source router.
                value.navigateWithDefaultSource(navController = fragment.findNavController())
            }
        }
    }
}
