/*
 * Handles a product-adapter button click. The reserved reset link clears the view model's filters,
 * and any other non-null link navigates from R.id.checkout as default source. A null link does
 * nothing.
 */
package ui.stores_for_order

import androidx.navigation.fragment.findNavController
import app.errors.navigateWithDefaultSource
import com.quarovex.data.valueobject.Button
import com.quarovex.saas.directions.R

class ButtonActionCoroutine(private val fragment: UniqueStoresFragment) {
    suspend fun run(buttonValue: Button) {
        val link = buttonValue.link
        if (link == "ma://resetfilters") {
            fragment.viewModel.resetFilters()
        } else if (link != null) {
            link.navigateWithDefaultSource(
                fragment.findNavController(),
                R.id.checkout
            )
        }
    }
}
