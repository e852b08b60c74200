package app.statusmaps

import com.quarovex.data.valueobject.OAuthInit
import com.quarovex.data.valueobject.Resource
import com.quarovex.data.valueobject.Resource.Status
import com.quarovex.saas.ma.ui.oauth.OAuthActivity
import app.errors.showErrorDialog

/**
 * Maps the OAuth init resource onto the activity: progress while loading, the returned link loaded
 * into the web view on success, and a dialog on error.
 */
class OAuthStatusCollector(val activity: OAuthActivity) {

    suspend fun emit(resource: Resource<OAuthInit>) {
        when (resource.status) {
            Status.LOADING -> activity.showProgress(true)
            Status.SUCCESS -> {
                activity.showProgress(false)
                val init = resource.data
                val linkUrl = init?.linkUrl
                val authHelper = activity.viewModel.authHelper.value
                // Only open the link when the web view has not loaded a page yet
                if (authHelper != null && linkUrl != null && authHelper.url.isNullOrEmpty()) {
                    // The provider's redirect back to the shop is caught by this client.
                    authHelper.webViewClient = OAuthRedirectClient(init, activity.viewModel)
                    authHelper.loadUrl(linkUrl)
                }
            }
            Status.ERROR -> {
                activity.showProgress(false)
                // An error resource without a throwable hides the progress but shows no dialog.
                resource.error?.let { it.showErrorDialog(activity) }
            }
        }
    }
}
