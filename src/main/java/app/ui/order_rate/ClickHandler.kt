/*
 * One click listener serves many screens: the kind given at construction picks a branch in
 * onClick, and callback is cast to the type that branch expects. Kind and callback must therefore
 * come as a matching pair, or the cast throws ClassCastException at click time. Branches open a
 * terms page, launch chat, send the user to app settings for location, navigate, repost a session
 * id, start a web activity, or forward the click to map and route controls. Any unlisted kind,
 * negatives included, falls to the else branch, which expects an ItemReviewFragment.
 */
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
import app.errors.openUrl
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
     * No state is kept between clicks, and callback is cast again on every call, so a mismatched
     * pair only fails when the view is actually clicked.
     */
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val fragment = this.callback as OrderRateFragment
                // requireContext throws IllegalStateException if the fragment is no longer
                // attached when the click arrives.
                fragment.requireContext().openUrl("https://pharmacy.example/terms")
            }

            1 -> {
                val activity = callback as InjectingActivity
                // The chat launch runs in the activity's lifecycleScope, so it is cancelled if the
                // activity is destroyed first.
                activity.lifecycleScope.launch { ChatLauncher(activity).launch() }
            }

            2 -> {
                val locationCityActivity = this.callback as LocationCityActivity
                // The "package:" URI aims the settings intent at this app's own details page, and
                // its result returns through enableLocationLauncher. The long toast shown right
                // after appears on top while the user grants location there.
                locationCityActivity.enableLocationLauncher.launch(
                    Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.parse("package:" + locationCityActivity.getPackageName()))
                )
                Toast.makeText(locationCityActivity.applicationContext, locationCityActivity.getString(R.string.toast_location_permission), Toast.LENGTH_LONG).show()
            }

            // Kinds 3, 4 and 8 to 14 run the click bodies that R8 merged here from
            // the named classes.
            3 -> Navigation.findNavController(view).navigate(callback as NavDirections)
            // Kinds 4 and 13 were private library lambdas (the picker's header toggle, the road event
            // action), which no caller outside the library reaches.
            4 -> callback as MaterialDatePicker<*>
            5 -> {
                val context = this.callback as ConfirmCodeActivity
                val code = context.sessionId
                // A null sessionId posts nothing. postValue lets the request reach the
                // session-requests observers from any thread.
                if (code != null) context.viewModel.getSessionRequests().postValue(code)
            }

            6 -> {
                val fragment = this.callback as DialogsItemsFragment
                // ActionOnlyNavDirections carries only the action id and passes no arguments.
                fragment.findNavController().navigate(ActionOnlyNavDirections(R.id.action_to_dialogs))
            }

            7 -> {
                val activity = this.callback as SignInActivity
                activity.startWebActivity(1)
            }

            8 -> (callback as CompassControlModel).onClicked()
            9 -> (callback as MyLocationControlModel).onClicked()
            // Kinds 10, 11 and 14 use safe calls, so a click does nothing while the handler or
            // model is null.
            10 -> (callback as FinishRouteControl).onFinishClicked?.invoke()
            11 -> (callback as RemainingRouteInfoControl).onLeftSideActionButtonClicked?.invoke()
            12 -> (callback as AddRoadEventCardModel).onSendClicked()
            13 -> callback as RoadEventActionButton
            14 -> (callback as TrafficControl).model?.onClicked()
            else -> {
                // Kind 0 opens the same terms page from an OrderRateFragment instead.
                val fragment = this.callback as ItemReviewFragment
                fragment.requireContext().openUrl("https://pharmacy.example/terms")
            }
        }
    }
}
