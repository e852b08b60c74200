/*
 * Handles one change-password result for its activity: on success it hides the keyboard and closes
 * the screen, on error it shows the error's dialog, and while loading it does nothing.
 */
package app.changepassword

import app.common.hideKeyboard
import app.errors.showErrorDialog
import com.quarovex.data.valueobject.Resource
import com.quarovex.saas.ma.ui.change_password.ChangePasswordActivity

class ChangePasswordResultFinisher(private val activity: ChangePasswordActivity) {

    suspend operator fun invoke(result: Resource<*>) {
        when (result.status) {
            Resource.Status.SUCCESS -> finishWithSuccess()
            // A null error shows no dialog and leaves the screen open.
            Resource.Status.ERROR -> result.error?.showErrorDialog(activity)
            Resource.Status.LOADING -> Unit
        }
    }

    private fun finishWithSuccess() {
        activity.hideKeyboard()
        activity.finish()
    }
}
