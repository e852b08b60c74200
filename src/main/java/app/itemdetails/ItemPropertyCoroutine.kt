/*
 * Opens a property's link through navigateWithDefaultSource with the fragment's NavController; a
 * property without a link is ignored.
 */
package app.itemdetails

import androidx.navigation.fragment.findNavController
import app.errors.navigateWithDefaultSource
import com.quarovex.data.valueobject.PropertyRich
import com.quarovex.saas.ma.ui.item_details.ItemDetailsFragment

class ItemPropertyCoroutine(private val fragment: ItemDetailsFragment) : suspend (PropertyRich) -> Unit {

    override suspend fun invoke(invoke: PropertyRich) {
        invoke.link?.let {
            it.navigateWithDefaultSource(fragment.findNavController())
        }
    }
}
