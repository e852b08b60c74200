/*
 * Returns the activity's view model store for kind 0 and its default creation extras otherwise,
 * typed as Any for the caller to cast.
 */
package app.citylocation

import com.quarovex.saas.ma.ui.city_guess.LocationCityActivity

class ViewModelStoreLambda(private val activity: LocationCityActivity, private val kind: Int) :
    () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
