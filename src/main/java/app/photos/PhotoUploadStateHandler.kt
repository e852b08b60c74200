/*
 * Reacts to upload status from the dialog's view model. While loading it hides the send button,
 * and on error it shows the button again and shows any error dialog. On success it clears the
 * saved photo URIs, shows a thank-you alert and navigates back.
 */
package app.photos

import android.view.View
import androidx.navigation.fragment.findNavController
import app.errors.showErrorDialog
import app.flow.DialogClickListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.quarovex.data.valueobject.Resource
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.ui.stores_control.photos_load.LoadStorePhotosDialog

class PhotoUploadStateHandler(private val dialog: LoadStorePhotosDialog) {
    suspend operator fun invoke(it: Resource<*>) {
        when (it.status) {
            Resource.Status.LOADING -> {
                dialog.binding.send.visibility = View.INVISIBLE
            }
            Resource.Status.SUCCESS -> {
                // Clears the saved URIs entry, so the uploaded photos are no longer held in saved
                // state for a later command.
                dialog.viewModel.savedStateHandle[LoadStorePhotosViewModel.PHOTO_URIS] = null
                MaterialAlertDialogBuilder(
                    dialog.requireContext(),
                    R.style.ThemeOverlay_Megapteka_AlertDialog
                )
                    .setTitle(R.string.label_thanks_for_store_control_send_title)
                    .setMessage(R.string.label_thanks_for_store_control_send_message)
                    .setPositiveButton(R.string.button_close, DialogClickListener(1))
                    .create()
                    .show()
                // Navigation back runs right after show(), without waiting for the alert to be
                // closed.
                dialog.findNavController().popBackStack()
            }
            Resource.Status.ERROR -> {
                dialog.binding.send.visibility = View.VISIBLE
                // When the error is null, no dialog appears and only the send button comes back.
                val error = it.error
                if (error != null) {
                    error.showErrorDialog(dialog.requireContext())
                }
            }
        }
    }
}
