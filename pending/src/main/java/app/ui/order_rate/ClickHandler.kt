package app.ui.order_rate

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import app.chat.ChatLauncher
import app.common.startWebActivity
import com.google.android.material.datepicker.MaterialDatePicker
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.ui.city_guess.LocationCityActivity
import com.quarovex.saas.ma.ui.confirm_code.ConfirmCodeActivity
import com.quarovex.saas.ma.ui.dialogs_items.DialogsItemsFragment
import com.quarovex.saas.ma.ui.item_review.ItemReviewFragment
import com.quarovex.saas.ma.ui.order_rate.OrderRateFragment
import com.quarovex.saas.ma.ui.sign_in.SignInActivity
import kotlinx.coroutines.launch
import navigation.openUrl
import ru.alneria.sdk.map.CompassControl
import ru.alneria.sdk.map.CompassControlModel
import ru.alneria.sdk.map.MyLocationControl
import ru.alneria.sdk.map.MyLocationControlModel
import ru.alneria.sdk.navigation.FinishRouteControl
import ru.alneria.sdk.navigation.RemainingRouteInfoControl
import ru.alneria.sdk.road_events.AddRoadEventButton
import ru.alneria.sdk.road_events.AddRoadEventCardModel
import ru.alneria.sdk.road_events.RoadEventActionButton
import ru.alneria.sdk.traffic.TrafficControl
import voicesearch.InjectingActivity

/**
 * Click listener that dispatches on [kind] to the action for [callback].
 */
class ClickHandler(val callback: Any, val kind: Int) : View.OnClickListener {

    /**
     * kind picks both the cast of callback and the action, so a callback of another type throws
     * ClassCastException. Any kind outside 0 to 14 falls to else and must be an
     * ItemReviewFragment.
     */
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val fragment = this.callback as OrderRateFragment
                fragment.requireContext().openUrl("https://pharmacy.example/terms")
            }

            1 -> {
                val activity = callback as InjectingActivity
                // The chat launch suspends, so it runs in the activity's lifecycleScope and is
                // cancelled once the activity is destroyed.
                activity.lifecycleScope.launch { ChatLauncher.launchChatWithoutAuth(activity) }
            }

            2 -> {
                val locationCityActivity = this.callback as LocationCityActivity
                // The settings intent targets this app through a "package:" URI built from its own
                // package name; the toast below does not wait for the result.
                locationCityActivity.enableLocationLauncher.launch(
                    Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.parse("package:" + locationCityActivity.getPackageName()))
                )
                Toast.makeText(locationCityActivity.applicationContext, locationCityActivity.getString(R.string.toast_location_permission), Toast.LENGTH_LONG).show()
            }

            // Kinds 3, 4 and 8 to 14 pass the callback and the clicked view to static handlers of
            // the named classes.
            3 -> Navigation.a(callback as NavDirections, view)
            4 -> MaterialDatePicker.t(callback as MaterialDatePicker<*>, view)
            5 -> {
                val context = this.callback as ConfirmCodeActivity
                val code = context.sessionId
                // A null sessionId makes the click do nothing; postValue delivers the code to
                // observers on the main thread.
                if (code != null) context.viewModel.codeRequests.postValue(code)
            }

            6 -> {
                val fragment2 = this.callback as DialogsItemsFragment
                // Navigates by action id only, with no arguments.
                fragment2.findNavController().navigate(ActionOnlyNavDirections(R.id.action_to_dialogs))
            }

            7 -> {
                val context2 = this.callback as SignInActivity
                context2.startWebActivity(1)
            }

            8 -> CompassControl.a(callback as CompassControlModel, view)
            9 -> MyLocationControl.a(callback as MyLocationControlModel, view)
            10 -> FinishRouteControl.b(callback as FinishRouteControl, view)
            11 -> RemainingRouteInfoControl.a(callback as RemainingRouteInfoControl, view)
            12 -> AddRoadEventButton.a(callback as AddRoadEventCardModel, view)
            13 -> RoadEventActionButton.a(callback as RoadEventActionButton, view)
            14 -> TrafficControl.a(callback as TrafficControl, view)
            else -> {
                val fragment3 = this.callback as ItemReviewFragment
                fragment3.requireContext().openUrl("https://pharmacy.example/terms")
            }
        }
    }
}
