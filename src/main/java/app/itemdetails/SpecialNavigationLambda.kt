/*
 * Navigates to the detail screen of the given special, building the direction from the special's
 * id and a fixed source label so the destination knows which screen opened it.
 */
package app.itemdetails

import androidx.navigation.fragment.findNavController

import com.quarovex.data.valueobject.Special
import com.quarovex.saas.directions.DirectionsFactory
import com.quarovex.saas.ma.ui.item_details.ItemDetailsFragment

class SpecialNavigationLambda(
    private val fragment: ItemDetailsFragment,
) : suspend (Special) -> Unit {

    override suspend fun invoke(special: Special) {
        val direction = DirectionsFactory.actionToSpecialDetail(
            specialId = special.id,
            source = "Карточка мегасовета на экране «Детальная товара»",
        )
        fragment.findNavController().navigate(direction)
    }
}
