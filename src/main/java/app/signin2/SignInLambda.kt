/*
 * A callback for the sign-in screen whose argument is ignored. Variant 0 binds the app bar view to
 * a toolbar binding, and any other variant bumps the view model's reload counter and returns Unit.
 */
package app.signin2

import app.nav.CommonUtils
import app.databinding.AppBarToolbarBinding
import com.quarovex.saas.ma.ui.sign_in.SignInActivity

class SignInLambda(val activity: SignInActivity, val variant: Int) : (Any?) -> Any {

    override fun invoke(obj: Any?): Any {
        when (variant) {
            0 -> {
                return AppBarToolbarBinding.bind(activity.findViewById(com.quarovex.saas.directions.R.id.app_bar))
            }
            else -> {
                // Bump the counter by one
                val reloadCounter = activity.viewModel.reloadCounter
                CommonUtils.addToFlow(reloadCounter.value, 1, reloadCounter)
                return Unit
            }
        }
    }
}
