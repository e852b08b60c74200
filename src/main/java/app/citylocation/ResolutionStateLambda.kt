/*
 * Turns each regions resource into a screen state. Loading and success map straight to states,
 * while an error hides progress and, when the location service offers a fix, launches it for the
 * user.
 */
package app.citylocation

import androidx.activity.result.IntentSenderRequest
import com.huawei.hms.common.ResolvableApiException
import com.quarovex.data.valueobject.City
import com.quarovex.data.valueobject.Resource
import com.quarovex.saas.ma.ui.city_guess.LocationCityActivity

class ResolutionStateLambda(
    private val activity: LocationCityActivity
) : suspend (Resource<*>) -> Unit {
    override suspend fun invoke(resource: Resource<*>) {
        val launcher = activity.intentSenderLauncher
        when (resource.status) {
            Resource.Status.ERROR -> {
                activity.setProgressVisible(false)
                when (val error = resource.error) {
                    is com.google.android.gms.common.api.ResolvableApiException -> {
                        // The Google services error's resolution goes to the intent sender
                        // launcher, and its result arrives in that launcher's callback.
                        launcher.launch(IntentSenderRequest.Builder(error.resolution.intentSender).build())
                    }

                    is ResolvableApiException -> {
                        // The Huawei exception's resolution can be null, so without an intent
                        // sender the screen falls back to the error state.
                        if (error.resolution?.intentSender != null) {
                            launcher.launch(
                                IntentSenderRequest.Builder(error.resolution!!.intentSender).build()
                            )
                        } else {
                            activity.updateState(CityStateKind.ERROR, null)
                        }
                    }

                    else -> {
                        activity.updateState(CityStateKind.ERROR, null)
                    }
                }

            }

            Resource.Status.SUCCESS -> {
                // On success the data is the guessed city, passed on with the finish state.
                activity.updateState(CityStateKind.FINISH, resource.data as City?)
            }

            Resource.Status.LOADING -> {
                activity.updateState(CityStateKind.LOADING, null)
            }
        }
    }
}
