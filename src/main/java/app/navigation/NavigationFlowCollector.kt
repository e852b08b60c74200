/*
 * Connects the navigation view model's flows to the activity's UI. Each flow is collected in its
 * own coroutine launched in the receiver scope, so all of them stop together when that scope is
 * cancelled. The cart and dialog counts drive the two bottom navigation badges. Other flows start
 * dialogs, review, update and permission steps, and a window insets flow shows or hides the bottom
 * navigation.
 */
package app.navigation

import app.errors.WindowInsetsProducer
import com.google.android.play.core.ktx.AppUpdateResult
import com.google.android.play.core.review.ReviewInfo
import com.quarovex.data.valueobject.City
import com.quarovex.data.valueobject.Resource
import com.quarovex.saas.ma.ui.navigation.NavigationActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach

@Suppress("UNCHECKED_CAST")
suspend fun CoroutineScope.NavigationFlowCollector(
    activity: NavigationActivity,
    isTabletLayout: Boolean
) {
    val viewModel: NavigationViewModel = activity.viewModel

    viewModel.cartQuantity
        .onEach { CartBadgeUpdater(it, activity) }
        .launchIn(this)

    // A resource with no data becomes 0, which removes the menu badge.
    viewModel.dialogs
        .mapLatest { ResourceIntMapper(it) }
        .onEach { MenuBadgeUpdater(it, activity) }
        .launchIn(this)

    viewModel.dialogFlow
        .onEach { GuessedCityDialogCoroutine(activity)(it as Pair<City?, City?>) }
        .launchIn(this)

    viewModel.citySelectionFlow
        .onEach { ResourceCollectCoroutine()(it as Resource<*>) }
        .launchIn(this)

    // The review and update prompts are connected only outside the tablet layout.
    if (!isTabletLayout) {
        viewModel.addressFlow
            .onEach { ReviewFlowCoroutine(activity)(it as ReviewInfo) }
            .launchIn(this)

        viewModel.userState
            .onEach { UpdateInstallCoroutine(activity)(it as AppUpdateResult) }
            .launchIn(this)
    }

    viewModel.cityFlow
        .onEach { AppWarningCoroutine(activity)(it) }
        .launchIn(this)

    viewModel.settings
        .onEach { NotificationPermissionRequester(activity, it) }
        .launchIn(this)

    callbackFlow(WindowInsetsProducer(activity.viewBinding.bottomNav))
        .onEach { BottomNavVisibilityUpdater(it, activity) }
        .launchIn(this)
}
