/*
 * Opens the dialogs screen from the item details fragment through an action that carries no
 * arguments; the Unit parameter is ignored.
 */
package app.itemdetails

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.ui.item_details.ItemDetailsFragment

class DialogsNavigateCoroutine(private val fragment: ItemDetailsFragment) : suspend (Unit) -> Unit {

    override suspend fun invoke(invoke: Unit) {
        fragment.findNavController().navigate(
            ActionOnlyNavDirections(R.id.action_to_dialogs)
        )
    }
}
