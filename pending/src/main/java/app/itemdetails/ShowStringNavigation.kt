package app.itemdetails

import androidx.navigation.fragment.findNavController
import app.errors.LinkNavigation
import com.quarovex.saas.ma.ui.item_details.ItemDetailsFragment

class ShowStringNavigation(private val fragment: ItemDetailsFragment) {

    suspend fun show(name: String) {
        // `name` is passed through unchanged; 0 and 14 are the same on every call.
        LinkNavigation.navigateWithDefaultSource(name, fragment.findNavController(), 0, 14)
    }
}
