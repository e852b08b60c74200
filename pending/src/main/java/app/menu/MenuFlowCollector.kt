package app.menu

import app.common.FlowConverters
import android.view.View
import app.events.ViewLongClickFlow
import com.quarovex.saas.ma.ui.menu.MenuFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transformLatest

class MenuFlowCollector(private val fragment: MenuFragment) {
    suspend fun collectInto(scope: CoroutineScope) {
        // This throws ClassCastException if the delegate holds any adapter other than
        // ClientStatAdapter.
        val adapter = fragment.statAdapter as ClientStatAdapter
        // Each launchIn starts a separate coroutine in scope, so this method returns at once. All
        // of these collectors stop when scope is cancelled.
        FlowConverters.asFlow(adapter.clickFlow).onEach(MenuClientStatHandler(fragment)).launchIn(scope)
        viewClicks(fragment.viewBinding.signInHeader.signIn).onEach(LoginButtonClick(fragment)).launchIn(scope)
        viewClicks(fragment.viewBinding.profileHeader.profile).onEach(ProfileEditClick(fragment)).launchIn(scope)
        viewClicks(fragment.viewBinding.city).onEach(ListItemClick(fragment)).launchIn(scope)
        viewClicks(fragment.viewBinding.myOrders).onEach(OrdersTabLoader(fragment)).launchIn(scope)
        viewClicks(fragment.viewBinding.myOrderedItems).onEach(PurchasedItemsTabLoader(fragment)).launchIn(scope)
        viewClicks(fragment.viewBinding.myAddresses).onEach(AddressesTabLoader(fragment)).launchIn(scope)
        viewClicks(fragment.viewBinding.myReviews).onEach(ReviewsTabLoader(fragment)).launchIn(scope)
        viewClicks(fragment.viewBinding.feedback).onEach(FeedbackSender(fragment)).launchIn(scope)
        viewClicks(fragment.viewBinding.dialogs).onEach(MenuChatClickHandler(fragment)).launchIn(scope)
        viewClicks(fragment.viewBinding.notifications).onEach(MenuNotificationsClickHandler(fragment)).launchIn(scope)
        viewClicks(fragment.viewBinding.theme).onEach(MenuThemeClickHandler(fragment)).launchIn(scope)
        viewClicks(fragment.viewBinding.receipt).onEach(MenuRecipeClickHandler(fragment)).launchIn(scope)
        viewClicks(fragment.viewBinding.agreement).onEach(MenuAgreementClickHandler(fragment)).launchIn(scope)
        // buffer(-1) is Channel.CONFLATED. Long clicks that arrive while the handler is busy
        // collapse into the latest one.
        callbackFlow(ViewLongClickFlow(fragment.viewBinding.aboutHeader)).buffer(-1).onEach(MenuInitHandler(fragment)).launchIn(scope)
        val viewModel = fragment.viewModel
        viewModel.clients.onEach(MenuAuthVisibilityUpdater(fragment)).launchIn(scope)
        viewModel.regions.onEach(MenuCityUpdater(fragment)).launchIn(scope)
        viewModel.clientState.onEach(MenuClientInfoUpdater(fragment)).launchIn(scope)
        viewModel.clientDetails.onEach(MenuResourceListUpdater(fragment)).launchIn(scope)
        // transformLatest cancels the count still being computed when a newer dialogs value
        // arrives, so only the latest list updates the badge.
        viewModel.dialogs.transformLatest(MenuResourceCountMapper())
            .onEach(MenuUnreadCountUpdater(fragment))
            .launchIn(scope)
    }
}

/** The clicks on a row, each as the row itself, which is what the rows' handlers take. */
private fun viewClicks(view: View) = FlowConverters.clicks(view).map { view }
