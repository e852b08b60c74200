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
            // After a successful send the input is cleared and the list reloaded, so the sent
            // message shows in it.
            Resource.Status.SUCCESS -> {
                dialogFragment.viewBinding.editText.text = null
                dialogFragment.primaryAdapter.refresh()
            }
            else -> {}
        }
    }
}
