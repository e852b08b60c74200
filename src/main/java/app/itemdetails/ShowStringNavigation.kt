package app.itemdetails

import androidx.navigation.fragment.findNavController
import app.errors.navigateWithDefaultSource
import com.quarovex.saas.ma.ui.item_details.ItemDetailsFragment

class ShowStringNavigation(private val fragment: ItemDetailsFragment) {

    suspend fun show(name: String) {
        // `name` is passed through unchanged; the pop and the source keep their defaults on every call.
        name.navigateWithDefaultSource(fragment.findNavController())
    }
}
