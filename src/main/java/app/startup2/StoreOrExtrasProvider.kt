/*
 * Returns the activity's view model store for index 0 and its default creation extras for any
 * other index.
 */
package app.startup2

import com.quarovex.saas.ma.ui.splash.SplashActivity

class StoreOrExtrasProvider(
    private val activity: SplashActivity,
    private val index: Int
) : () -> Any {

    override fun invoke(): Any {
        return when (index) {
            0 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
