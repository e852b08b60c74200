package app.signin2

import app.errors.showErrorDialog
import com.quarovex.data.valueobject.Auth
import com.quarovex.data.valueobject.Resource
import com.quarovex.saas.ma.ui.sign_in.SignInActivity

/**
 * Shows the sign-in methods as they load: the progress row while loading, the methods once loaded,
 * and the progress row again after an error, whose dialog offers to retry.
 */
class AuthStateLambda(private val activity: SignInActivity) : suspend (Resource<List<Auth>>) -> Unit {
    override suspend fun invoke(resource: Resource<List<Auth>>) {
        when (resource.status) {
            Resource.Status.LOADING -> activity.switchAuthMode(true)
            Resource.Status.SUCCESS -> {
                activity.socialAdapter.submitItems(resource.data, null)
                activity.switchAuthMode(false)
            }
            Resource.Status.ERROR -> resource.error?.let { error ->
                activity.switchAuthMode(true)
                error.showErrorDialog(activity) { SignInLambda(activity, 1).invoke(null) }
            }
        }
    }
}
