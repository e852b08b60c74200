package app.navigation

import app.errors.WindowInsetsProducer
import app.filter.FlowMapper
import com.quarovex.saas.ma.ui.navigation.NavigationActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach

/**
 * Every collector is launched in this scope, so cancelling the scope stops them all at once.
 */
suspend fun CoroutineScope.NavigationFlowCollector(
    activity: NavigationActivity,
    isTabletLayout: Boolean
) {
    val viewModel: NavigationViewModel = activity.viewModel

    viewModel.cartQuantity
        .onEach { CartBadgeUpdater(it, activity) }
        .launchIn(this)

    viewModel.dialogs
        .mapLatest { ResourceIntMapper(it) }
        .onEach { MenuBadgeUpdater(it, activity) }
        .launchIn(this)

    viewModel.dialogFlow
        .onEach { GuessedCityDialogCoroutine(it, activity) }
        .launchIn(this)

    viewModel.citySelectionFlow
        .onEach { ResourceCollectCoroutine(it) }
        .launchIn(this)

    // On tablet layouts the address and user-state flows are never collected.
    if (!isTabletLayout) {
        viewModel.addressFlow
            .onEach { ReviewFlowCoroutine(it, activity) }
            .launchIn(this)

        viewModel.userState
            .onEach { UpdateInstallCoroutine(it, activity) }
            .launchIn(this)
    }

    viewModel.cityFlow
        .onEach { AppWarningCoroutine(it, activity) }
        .launchIn(this)

    FlowMapper(viewModel.settings, 8)
        .onEach { NotificationPermissionRequester(activity, it) }
        .launchIn(this)

    flow<Boolean> { WindowInsetsProducer(activity.viewBinding.bottomNav) }
        .onEach { BottomNavVisibilityUpdater(it, activity) }
        .launchIn(this)
}
