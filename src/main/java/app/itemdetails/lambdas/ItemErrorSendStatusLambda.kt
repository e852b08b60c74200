/*
 * Reacts to the send status of an error report: loading hides the send button, success clears the
 * pending state, thanks the user and leaves, and error restores the button.
 */
package app.itemdetails.lambdas

import android.view.View
import androidx.navigation.fragment.findNavController
import app.errors.showErrorDialog
import app.flow.DialogClickListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.quarovex.data.valueobject.Resource
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.ui.item_details.additional.ItemErrorDialog

class ItemErrorSendStatusLambda(private val dialog: ItemErrorDialog) {

    suspend operator fun invoke(status: Resource<*>) {
        when (status.status) {
            // INVISIBLE keeps the button's layout space, so nothing shifts while the request runs.
            Resource.Status.LOADING -> dialog.viewBinding.send.visibility = View.INVISIBLE
            Resource.Status.SUCCESS -> {
                dialog.viewModel.pendingState.value = null
                MaterialAlertDialogBuilder(dialog.requireContext(), R.style.ThemeOverlay_Megapteka_AlertDialog)
                    .setTitle(R.string.label_thanks_for_error_send_title)
                    .setMessage(R.string.label_thanks_for_error_send_message)
                    .setPositiveButton(R.string.button_close, DialogClickListener(24))
                    .create()
                    .show()
                // The thank-you alert is shown before the dialog is popped from the back stack.
                dialog.findNavController().popBackStack()
            }
            Resource.Status.ERROR -> {
                dialog.viewBinding.send.visibility = View.VISIBLE
                // An error dialog appears only when the resource carries an error; a null error
                // just restores the button.
                status.error?.showErrorDialog(dialog.requireContext())
            }
        }
    }
}
