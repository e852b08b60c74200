/*
 * Supplies one of two activity values when called: index 0 yields the activity's ViewModelStore,
 * and any other index yields its default creation extras.
 */
package app.changepassword

import com.quarovex.saas.ma.ui.change_password.ChangePasswordActivity

class ViewModelStoreProvider(
    private val activity: ChangePasswordActivity,
    private val index: Int
) : () -> Any {

    override fun invoke(): Any {
        return when (index) {
            0 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
