/*
 * Shows a confirmation dialog before signing out. Confirming launches the analytics sync in the
 * view lifecycle scope, emits a reload trigger on the view model and dismisses the dialog. The
 * clicked value passed in is ignored.
 */
package app.main

import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.ui.profile_edit.ProfileEditFragment

internal class SignOutDialog(
    private val fragment: ProfileEditFragment,
) {
    suspend operator fun invoke(v: Any?) {
        val alertDialog = MaterialAlertDialogBuilder(
            fragment.requireContext(),
            R.style.ThemeOverlay_Megapteka_AlertDialog
        ).apply {
            setMessage(fragment.getString(R.string.message_sign_out))
            // The actual sign-out is left to DialogClickHandler; this dialog only asks for
            // confirmation.
            // addressedit.DialogClickHandler's kind 1 (its other kinds wait on the cart screen).
            setPositiveButton(R.string.button_sign_out) { dialog, _ ->
                fragment.viewLifecycleOwner.lifecycleScope.launch { ProfileSyncAction(fragment).run() }
                // The sync is launched, not awaited, so the reload trigger fires and the dialog
                // closes without waiting for it.
                fragment.viewModel.reloadTrigger.tryEmit(Unit)
                dialog.dismiss()
            }
            setNegativeButton(R.string.button_cancel, DismissClickListener.instance)
            // Back press and outside touches cannot close the dialog; only its buttons can.
            setCancelable(false)
        }.create()
        alertDialog.show()
    }
}
