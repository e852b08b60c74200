/*
 * Navigates from the email edit fragment to the change-password action through the fragment's
 * NavController, no matter which view is passed.
 */
package app.main

import android.view.View
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.ui.profile_edit.EmailEditFragment

class ChangePasswordNavigator(private val fragment: EmailEditFragment) {

    suspend operator fun invoke(view: View) {
        fragment.findNavController().navigate(ActionOnlyNavDirections(R.id.action_change_password))
    }
}
