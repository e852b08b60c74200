package app.citylocation

import android.os.Bundle
import app.errors.showErrorDialog
import com.quarovex.data.valueobject.Resource
import com.quarovex.saas.ma.ui.city_guess.LocationCityActivity
import com.quarovex.saas.ma.ui.navigation.NavigationActivity
import app.common.startActivity
import app.checkout.ui.BindingLambda

class ErrorStateLambda(
    private val activity: LocationCityActivity
) : suspend (Resource<*>) -> Unit {
    override suspend fun invoke(resource: Resource<*>) {
        when (resource.status) {
            // An error with no attached throwable shows no dialog.
            Resource.Status.ERROR -> resource.error?.let {
                showErrorDialog(
                    it,
                    activity,
                    BindingLambda(
                        resource,
                        activity,
                        5,
                    ),
                    2
                )
            }

            // A successful city result leaves this screen for navigation with the city-change
            // suggestion turned off.
            Resource.Status.SUCCESS -> {
                startActivity(
                    activity,
                    NavigationActivity::class,
                    Bundle().apply { putBoolean("extra_need_city_change_suggest", false) },
                    12
                )
                // Finishing keeps back navigation from returning here.
                activity.finish()
            }

            // Loading needs no action here; progress is driven by the region state.
            Resource.Status.LOADING -> {
            }
        }
    }
}
