/*
 * Supplies one of the activity's ViewModel inputs on demand: variant 0 returns its viewModelStore,
 * and any other variant returns its default creation extras.
 */
package app.forgotpassword

import com.quarovex.saas.ma.ui.forgot_password.ForgotPasswordActivity

class ActivityViewModelStoreLambda(val activity: ForgotPasswordActivity, val variant: Int) : () -> Any {

    override fun invoke(): Any {
        return when (variant) {
            0 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }

}
