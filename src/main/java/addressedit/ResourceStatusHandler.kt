/*
 * Drives the address fragment from a resource status. Loading shows progress. Success hides
 * progress and the keyboard, then pops the back stack. Error hides progress and shows the error
 * dialog only while a context is attached.
 */
package addressedit

import androidx.navigation.fragment.findNavController
import app.common.hideKeyboard
import app.errors.showErrorDialog
import com.quarovex.data.valueobject.Resource
import com.quarovex.saas.ma.ui.address_add_edit.AddEditAddressFragment

internal fun AddEditAddressFragment.ResourceStatusHandler(resource: Resource<Any>) {
    when (resource.status) {
        Resource.Status.SUCCESS -> {
            showProgress(false)
            requireActivity().hideKeyboard()
            findNavController().popBackStack()
        }
        Resource.Status.ERROR -> {
            showProgress(false)

            context?.run {
                resource.error?.showErrorDialog(this)
            }
        }
        Resource.Status.LOADING -> {
            showProgress(true)
        }
    }
}
