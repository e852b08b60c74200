/*
 * Navigates with ActionToGarviFen for the given id; favsOnly is true only when adviceState holds
 * true, so null counts as false.
 */
package app.ui.advices

import androidx.navigation.fragment.findNavController
import com.quarovex.saas.ma.ui.advices.AdvicesFragment

fun navigateToGarviFen(fragment: AdvicesFragment): suspend (Long) -> Unit = { id ->
    fragment.findNavController().navigate(
        ActionToGarviFen(
            currentId = id,
            favsOnly = fragment.viewModel.adviceState.value == true
        )
    )
}
