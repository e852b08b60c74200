/*
 * Opens the remove-profile screen through a fixed navigation action; the clicked value is ignored,
 * so any click source can feed it.
 */
package app.main

import android.view.View
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.ui.profile_edit.ProfileEditFragment

internal class RemoveProfileNavigator(
    private val fragment: ProfileEditFragment,
) {
    suspend operator fun invoke(v: Any?) {
        fragment.findNavController().navigate(ActionOnlyNavDirections(R.id.action_to_removeProfile))
    }
}
