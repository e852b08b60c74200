/*
 * Handles the confirm-code activity's toolbar binding and its two network results, chosen by
 * variant. Variant 0 binds the app bar view. Variant 1 reacts to the code-confirmation Resource,
 * and any other variant reacts to the resend-code Resource. Both result paths ignore LOADING, show
 * the error dialog on ERROR and act on SUCCESS, then return Unit.
 */
package confirmcode

import android.os.Bundle
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.quarovex.data.api.models.ConfirmToken
import com.quarovex.data.valueobject.Resource
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.ui.change_password.ChangePasswordActivity
import com.quarovex.saas.ma.ui.confirm_code.ConfirmCodeActivity
import app.common.startActivity
import app.databinding.AppBarToolbarBinding
import app.errors.showErrorDialog

class ConfirmCodeResultHandler(
    private val activity: ConfirmCodeActivity,
    // 0: toolbar binding, 1: confirm-code result, else: resend-code result
    private val variant: Int,
) : (Any?) -> Any {

    override operator fun invoke(value: Any?): Any {
        return when (variant) {
            0 -> AppBarToolbarBinding.bind(activity.findViewById(R.id.app_bar))
            1 -> {
                // The cast and !! throw if the observed value is null or not a Resource.
                val resource = (value as Resource<*>?)!!
                when (resource.status) {
                    Resource.Status.SUCCESS -> {
                        val bundle = Bundle()
                        val token = resource.data as ConfirmToken?
                        bundle.putString("extra_restore_token", token?.token)
                        // On success the restore token is stored under extra_restore_token,
                        // possibly as null. This activity finishes before ChangePasswordActivity
                        // starts, so it is not left behind the new screen.
                        activity.finish()
                        activity.startActivity(ChangePasswordActivity::class, bundle)
                    }
                    Resource.Status.ERROR -> {
                        resource.error?.showErrorDialog(activity)
                    }
                    Resource.Status.LOADING -> {
                    }
                }
                Unit
            }
            else -> {
                val resource = (value as Resource<*>?)!!
                when (resource.status) {
                    Resource.Status.SUCCESS -> {
                        MaterialAlertDialogBuilder(activity, R.style.ThemeOverlay_Megapteka_AlertDialog).setMessage(
                            activity.getString(R.string.label_password_sent)
                        ).setPositiveButton(
                            android.R.string.ok,
                            null
                        ).setOnDismissListener(null).show()
                        // The sent dialog has no button action and no dismiss listener, so
                        // startTimer(null) runs as soon as the dialog is shown.
                        activity.startTimer(null)
                    }
                    Resource.Status.ERROR -> {
                        resource.error?.showErrorDialog(activity)
                    }
                    Resource.Status.LOADING -> {
                    }
                }
                Unit
            }
        }
    }
}
