package app.dialog

import com.quarovex.data.valueobject.Resource
import com.quarovex.saas.ma.ui.dialog_details.DialogDetailsFragment
import app.errors.showErrorDialog

/**
 * Reacts to request status only. Screen content is left to other collectors.
 */
internal class ResourceStatusHandler(private val dialogFragment: DialogDetailsFragment) : suspend (Resource<*>) -> Unit {
    override suspend fun invoke(resource: Resource<*>) {
        when (resource.status) {
            // An error without an attached cause shows nothing.
            Resource.Status.ERROR -> resource.error?.let {
                it.showErrorDialog(dialogFragment.requireContext())
            }
            // After a successful send the input is cleared. The list is refreshed only when it
            // holds no items yet.
            Resource.Status.SUCCESS -> {
                dialogFragment.viewBinding.editText.text = null
                if (dialogFragment.primaryAdapter.itemCount == 0) dialogFragment.primaryAdapter.refresh()
            }
            else -> {}
        }
    }
}
