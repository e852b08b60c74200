/*
 * Handles one dialog click, with kind choosing among four actions, each of which casts target and
 * argument to the types it needs. With kind 0, the order is reported to analytics and the app
 * navigates to order confirmation. With kind 1, the startup sync runs with a downloaded update.
 * With kind 2, the app starts listening and then runs a callback. Any other kind emits a city
 * choice. A mismatched kind, target and argument fails with a ClassCastException when the click
 * arrives. The which button index is never read.
 */
package app.checkout.ui

import app.analytics4.sendOrder
import android.content.DialogInterface
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import app.analytics4.AnalyticsEvent
import app.analytics4.AnalyticsReporter
import app.cart.asAnalyticEventItems
import app.cart.asAnalyticEventParameterValue
import app.cart.asAnalyticEventParameters
import app.navigation.StartupSyncTask
import com.google.android.play.core.ktx.AppUpdateResult
import com.quarovex.data.valueobject.Check
import com.quarovex.data.valueobject.CheckFilterable
import com.quarovex.data.valueobject.City
import com.quarovex.data.valueobject.OrderType
import com.quarovex.saas.ma.ui.item_details.ItemDetailsFragment
import com.quarovex.saas.ma.ui.navigation.NavigationActivity
import com.quarovex.saas.ma.ui.stores_for_order.StoresForOrderFragment
import kotlinx.coroutines.launch
import voicesearch.SpeechSearchFragment

class DialogClickHandler(
    val target: Any,
    val argument: Any,
    val kind: Int,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (kind) {
            0 -> {
                val fragment = target as StoresForOrderFragment
                val check = argument as Check
                // Launching in the view lifecycle scope cancels the work if the fragment's view is
                // destroyed first.
                fragment.viewLifecycleOwner.lifecycleScope.launch {
                    val store = check.store

                    // The analytics event is sent before navigation, within the same coroutine.
                    AnalyticsReporter.reportEvent(
                        AnalyticsEvent.sendOrder(
                            fragment,
                            store.asAnalyticEventParameterValue(),
                            check.asAnalyticEventParameters(),
                            check.items.asAnalyticEventItems(),
                        )
                    )

                    // The last argument is the distance filterable converted with toNear, or null
                    // when no distance filterable is present.
                    fragment.findNavController().navigate(
                        ToOrderConfirmAction(
                            check,
                            OrderType.STORE,
                            fragment.navArgs.orderUuid,
                            fragment.navArgs.prevOrderId,
                            fragment.viewModel.filterables.value
                                .filterIsInstance<CheckFilterable.DistanceFilterable>()
                                .firstOrNull()
                                ?.toNear(),
                        )
                    )
                }
            }
            1 -> {
                val activity = target as NavigationActivity
                val remoteVersion = argument as AppUpdateResult.Downloaded
                val viewModel = activity.viewModel
                // The view model scope ties the sync to the view model's lifetime rather than to
                // the dialog's.
                viewModel.viewModelScope.launch(viewModel.viewModelScope.coroutineContext) {
                    StartupSyncTask(remoteVersion, viewModel)()
                }
            }
            2 -> {
                val fragment = target as SpeechSearchFragment
                val action = argument as () -> Unit
                // The listening state is set before the caller's action runs.
                fragment.setListening(true)
                action.invoke()
            }
            else -> {
                // This branch covers every kind other than 0, 1 and 2.
                val fragment = target as ItemDetailsFragment
                val city = argument as City
                // tryEmit is used because onClick cannot suspend.
                fragment.viewModel.cityChoiceEvents.tryEmit(city)
            }
        }
    }
}
