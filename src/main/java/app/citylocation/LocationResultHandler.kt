/*
 * Handles results from the activity's launchers and picks the branch by kind: a location settings
 * result, a plain confirmation, or any other launcher whose OK result moves on to navigation.
 */
package app.citylocation

import android.app.Activity
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.common.startActivity
import com.google.android.gms.location.LocationSettingsStates
import com.quarovex.saas.ma.ui.city_guess.LocationCityActivity
import com.quarovex.saas.ma.ui.navigation.NavigationActivity

// kind tells which of the activity's launchers this callback serves
class LocationResultHandler(
    private val activity: LocationCityActivity,
    private val kind: Int,
) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        when (kind) {
            0 -> {
                // Reads which location sources the settings result reports; a null data intent
                // gives a null state and lands in the error state, and either GPS or network
                // location is enough to go on.
                val state = result.data?.let { LocationSettingsStates.fromIntent(it) }
                if (state != null && (state.isGpsUsable || state.isNetworkLocationUsable)) {
                    activity.viewModel.incrementCounter()
                } else {
                    activity.updateState(CityStateKind.ERROR, null)
                }
            }

            1 -> {
                // Only RESULT_OK counts, so a cancelled result leaves the state unchanged.
                if (result.resultCode == Activity.RESULT_OK) {
                    activity.viewModel.incrementCounter()
                }
            }

            else -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    // This is the same hand-off as a successful city selection: navigation opens
                    // without the city change suggestion and this screen finishes.
                    activity.startActivity(
                        NavigationActivity::class,
                        Bundle().apply { putBoolean("extra_need_city_change_suggest", false) }
                    )
                    activity.finish()
                }
            }
        }
    }
}
