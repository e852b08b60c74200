/*
 * Navigates to the EmailFlagContinuation destination for the item currently loaded in the view
 * model; calling it before item data is present throws IllegalArgumentException.
 */
package app.itemdetails

import androidx.navigation.fragment.findNavController

import com.quarovex.saas.ma.ui.item_details.ItemDetailsFragment

class NavigateToItemLambda(
    private val fragment: ItemDetailsFragment,
) : suspend (Unit) -> Unit {
    override suspend fun invoke(unit: Unit) {
        val navController = fragment.findNavController()
        val item = fragment.viewModel.itemsFlow.value.data ?: throw IllegalArgumentException()
        navController.navigate(
            EmailFlagContinuation(
                itemId = item.id,
            )
        )
    }
}
