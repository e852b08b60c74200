package app.itemdetails

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.ui.item_details.ItemDetailsFragment

/**
 * ActionOnlyNavDirections carries no arguments, so the error screen gets no details.
 */
class ShowErrorAction(private val fragment: ItemDetailsFragment) {
    suspend operator fun invoke(value: Unit) {
        fragment.findNavController().navigate(ActionOnlyNavDirections(R.id.action_to_error))
    }
}
