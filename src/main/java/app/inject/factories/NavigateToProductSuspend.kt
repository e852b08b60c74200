/*
 * Opens the search destination from the special detail screen, passing the block product's name.
 * The fragment must be attached to a navigation host when invoke runs, because findNavController
 * depends on that.
 */
package app.inject.factories

import androidx.navigation.fragment.findNavController
import com.quarovex.data.valueobject.SpecialBlockProduct
import com.quarovex.saas.directions.DirectionsFactory
import com.quarovex.saas.ma.ui.special_detail.SpecialDetailFragment

internal class NavigateToProductSuspend(
    private val fragment: SpecialDetailFragment
) {
    /** Navigates to the destination built from the block product's name. */
    suspend operator fun invoke(product: SpecialBlockProduct) {
        fragment.findNavController()
            .navigate(DirectionsFactory.actionToSearch(product.name))
    }
}
