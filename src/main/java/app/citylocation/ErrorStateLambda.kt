/*
 * Reacts to each emission of the cities resource: on error it shows a dialog that retries the
 * chosen city, and on success it opens the navigation screen and closes this one.
 */
package app.citylocation

import android.os.Bundle
import app.errors.showErrorDialog
import com.quarovex.data.valueobject.Resource
import com.quarovex.saas.ma.ui.city_guess.LocationCityActivity
import com.quarovex.saas.ma.ui.navigation.NavigationActivity
import app.common.startActivity
import com.quarovex.data.valueobject.City

class ErrorStateLambda(
    private val activity: LocationCityActivity
) : suspend (Resource<*>) -> Unit {
    override suspend fun invoke(resource: Resource<*>) {
        when (resource.status) {
            Resource.Status.ERROR -> resource.error?.let {
                // Dismissing the error tries the same city again.
                it.showErrorDialog(activity) {
                    (resource.data as City?)?.let { city -> activity.viewModel.selectCity(city) }
                }
            }

            Resource.Status.SUCCESS -> {
                // Passes the city change suggestion flag as false, and finish removes this screen
                // so that back does not return to it.
                activity.startActivity(
                    NavigationActivity::class,
                    Bundle().apply { putBoolean("extra_need_city_change_suggest", false) }
                )
                activity.finish()
            }

            // Loading needs no action here.
            Resource.Status.LOADING -> {
            }
        }
    }
}
