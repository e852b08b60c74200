/*
 * Exposes three ChangePasswordActivity actions as one Function0 chosen by index: 0 returns the
 * activity's view model factory, 1 focuses the old-password field, and any other index focuses the
 * new-password field.
 */
package app.changepassword

import androidx.lifecycle.ViewModelProvider
import com.quarovex.saas.ma.ui.change_password.ChangePasswordActivity

class ChangePasswordLambda(
    private val activity: ChangePasswordActivity,
    private val index: Int
) : Function0<Any> {

    private fun invoke0(): ViewModelProvider.Factory {
        return activity.viewModelFactory
    }

    private fun invoke1() {
        activity.viewBinding.oldPassword.requestFocus()
    }

    private fun invoke2() {
        activity.viewBinding.newPassword.requestFocus()
    }

    override fun invoke(): Any {
        when (index) {
            0 -> return this.invoke0()
            // invoke1 returns Unit, and that is what the caller receives as Any.
            1 -> return this.invoke1()
            else -> return this.invoke2()
        }
    }
}
