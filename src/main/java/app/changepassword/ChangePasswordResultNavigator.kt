/*
 * Handles a change-password result the same way as the finisher, except that success hides the
 * keyboard and opens the navigation screen instead of closing this one; an error shows its dialog
 * and loading is ignored.
 */
package app.changepassword

import app.common.hideKeyboard
import app.common.startActivity
import app.errors.showErrorDialog
import com.quarovex.data.valueobject.Resource
import com.quarovex.saas.ma.ui.change_password.ChangePasswordActivity
import com.quarovex.saas.ma.ui.navigation.NavigationActivity

class ChangePasswordResultNavigator(private val activity: ChangePasswordActivity) {

    suspend operator fun invoke(result: Resource<*>) {
        when (result.status) {
            Resource.Status.SUCCESS -> openNavigation()
            // Only a non-null error produces a dialog.
            Resource.Status.ERROR -> result.error?.showErrorDialog(activity)
            Resource.Status.LOADING -> Unit
        }
    }

    private fun openNavigation() {
        activity.hideKeyboard()
        activity.startActivity(NavigationActivity::class)
    }
}
