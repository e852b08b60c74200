/*
 * Follows a category's link through the shared navigation helper with its default source; a
 * category without a link is ignored and nothing happens.
 */
package app.itemdetails

import androidx.navigation.fragment.findNavController

import app.errors.navigateWithDefaultSource

import com.quarovex.data.valueobject.ItemCategorie
import com.quarovex.saas.ma.ui.item_details.ItemDetailsFragment

class CategoryNavigationLambda(
    private val fragment: ItemDetailsFragment,
) : suspend (ItemCategorie) -> Unit {

    override suspend fun invoke(category: ItemCategorie) {
        category.link?.let { link ->
            link.navigateWithDefaultSource(fragment.findNavController())
        }
    }
}
