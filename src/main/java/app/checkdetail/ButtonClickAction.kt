/*
 * Handles a button tap by its link. The resetfilters link resets the view model's filters, any
 * other link navigates from the fragment with R.id.checkout, and a null link does nothing.
 */
package app.checkdetail

import androidx.navigation.fragment.findNavController
import app.errors.navigateWithDefaultSource
import com.quarovex.data.valueobject.Button
import com.quarovex.saas.directions.R

class ButtonClickAction(private val owner: UniqueOrderStoresMapFragment) {
  suspend operator fun invoke(button: Button) = when(button.link) {
    "ma://resetfilters" -> owner.viewModel.resetFilters()
    else -> button.link?.navigateWithDefaultSource(
      owner.findNavController(),
      R.id.checkout
    )
  }
}
