/*
 * Reacts to a save result. Progress follows the resource's loading flag. Success passes the saved
 * data, plus the radius from the fragment's arguments, back under REQUEST_KEY_ADD_ADDRESS and pops
 * the back stack. Error shows an alert with a single OK button.
 */
package addressedit

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.quarovex.data.valueobject.Resource
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.ui.address_add_edit.AddEditAddressFragment

internal class AddressResultCoroutine(
    private val fragment: AddEditAddressFragment
) {

    suspend operator fun invoke(resource: Resource<*>) {
        // This runs before the status switch, so the progress indicator is updated for every
        // status, including LOADING, which then does nothing more.
        fragment.showProgress(resource.isLoading)
        when (resource.status) {
            Resource.Status.SUCCESS -> {
                val bundle = bundleOf(
                    "RESULT_KEY_ADD_ADDRESS" to resource.data,
                    "RESULT_KEY_RADIUS" to fragment.addressArgs.radius
                )
                // The result is set before the pop, while this fragment is still on the back
                // stack.
                fragment.setFragmentResult("REQUEST_KEY_ADD_ADDRESS", bundle)
                fragment.findNavController().popBackStack()
            }
            Resource.Status.ERROR -> {
                val dialog = MaterialAlertDialogBuilder(
                    fragment.requireContext(),
                    R.style.ThemeOverlay_Megapteka_AlertDialog
                )
                    .setMessage(R.string.message_address_edit_fail)
                    .setPositiveButton(R.string.button_ok, null)
                    .create()
                dialog.show()
            }
            Resource.Status.LOADING -> Unit
        }
    }

}
