/*
 * Clears the selected original in the fragment's view model when invoked.
 */
package app.itemdetails

import com.quarovex.saas.ma.ui.item_details.ItemDetailsFragment

class ResetSelectionAction(
    private val fragment: ItemDetailsFragment
) : suspend (Unit) -> Unit {

    override suspend operator fun invoke(unit: Unit) {
        fragment.viewModel.selectedOriginalState.value = null
    }
}
