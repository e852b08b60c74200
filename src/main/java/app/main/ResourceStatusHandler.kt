/*
 * Pops back to the previous screen when a result event succeeds and shows the error on failure;
 * unlike the finish handler it leaves the keyboard alone.
 */
package app.main

import androidx.navigation.fragment.findNavController
import com.quarovex.data.valueobject.Resource
import com.quarovex.saas.ma.ui.profile_edit.ProfileEditFragment

internal class ResourceStatusHandler(
    private val fragment: ProfileEditFragment,
) {
    suspend operator fun invoke(e: Resource<*>) {
        when (e.status) {
            Resource.Status.LOADING -> {}
            Resource.Status.SUCCESS -> {
                fragment.findNavController().popBackStack()
            }
            // An ERROR without an attached error shows nothing.
            Resource.Status.ERROR -> e.error?.let(fragment::showError)
        }
    }
}
