/*
 * Closes the edit screen after a finishing operation succeeds by hiding the keyboard and popping
 * the back stack; an ERROR shows the attached error, and LOADING does nothing.
 */
package app.main

import androidx.navigation.fragment.findNavController
import app.common.ActivityHelper
import com.quarovex.data.valueobject.Resource
import com.quarovex.saas.ma.ui.profile_edit.ProfileEditFragment

internal class ResourceFinishHandler(
    private val fragment: ProfileEditFragment,
) {
    suspend operator fun invoke(e: Resource<*>) {
        when (e.status) {
            Resource.Status.LOADING -> {}
            Resource.Status.SUCCESS -> {
                // The keyboard is hidden before the pop, while the fragment's activity is still
                // available.
                ActivityHelper.hideKeyboard(fragment.requireActivity())
                fragment.findNavController().popBackStack()
            }
            Resource.Status.ERROR -> e.error?.let(fragment::showError)
        }
    }
}
