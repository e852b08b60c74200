package app.statusmaps

import com.quarovex.saas.ma.ui.oauth.OAuthActivity

// kind 0 supplies the view model store, any other kind the default creation extras
class OAuthActivityStoreProvider(
    private val activity: OAuthActivity,
    private val kind: Int
) : () -> Any {

    /**
     * Evaluated on each call, so every invocation reads the activity's current value.
     */
    override fun invoke(): Any = when (kind) {
        0 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
