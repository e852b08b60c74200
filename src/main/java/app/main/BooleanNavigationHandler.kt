/*
 * Navigates to the profile-edit destination only when false arrives; a true value causes no
 * navigation.
 */
package app.main

import androidx.navigation.fragment.findNavController
import com.quarovex.saas.ma.ui.profile_edit.ProfileEditFragment

internal class BooleanNavigationHandler(
    private val fragment: ProfileEditFragment,
) {
    suspend operator fun invoke(value: Boolean) {
        if (!value) {
            fragment.findNavController().navigate(ProfileEditNavDirections())
        }
    }
}
