/*
 * Wires the menu screen to its behaviour. Each button click, the stat list's tap flow and the
 * header long click drive their own handler, and five view-model flows push updates back into the
 * views. Every pipeline is launched as a separate job in the given scope, so they all stop
 * together when that scope is cancelled.
 */
package app.menu

import app.common.FlowConverters
import app.events.ViewLongClickFlow
import com.quarovex.saas.ma.ui.menu.MenuFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transformLatest

class MenuFlowCollector(private val fragment: MenuFragment) {
    /**
     * Returns as soon as the jobs are launched; it does not wait for any flow to complete.
     */
    suspend fun collectInto(scope: CoroutineScope) {
        // The cast throws ClassCastException if the fragment's statAdapter is of some other type.
        val adapter = fragment.statAdapter as ClientStatAdapter
        // Taps on the stat list arrive through the adapter's shared flow rather than through a
        // view click listener.
        FlowConverters.asFlow(adapter.clickFlow).onEach(MenuClientStatHandler(fragment)).launchIn(scope)
        FlowConverters.clicks(fragment.getBinding().signInHeader.signIn).onEach(LoginButtonClick(fragment)).launchIn(scope)
        FlowConverters.clicks(fragment.getBinding().profileHeader.profile).onEach(ProfileEditClick(fragment)).launchIn(scope)
        FlowConverters.clicks(fragment.getBinding().city).onEach(ListItemClick(fragment)).launchIn(scope)
        FlowConverters.clicks(fragment.getBinding().myOrders).onEach(OrdersTabLoader(fragment)).launchIn(scope)
        FlowConverters.clicks(fragment.getBinding().myOrderedItems).onEach(PurchasedItemsTabLoader(fragment)).launchIn(scope)
        FlowConverters.clicks(fragment.getBinding().myAddresses).onEach(AddressesTabLoader(fragment)).launchIn(scope)
        FlowConverters.clicks(fragment.getBinding().myReviews).onEach(ReviewsTabLoader(fragment)).launchIn(scope)
        FlowConverters.clicks(fragment.getBinding().feedback).onEach(FeedbackSender(fragment)).launchIn(scope)
        FlowConverters.clicks(fragment.getBinding().dialogs).onEach(MenuChatClickHandler(fragment)).launchIn(scope)
        FlowConverters.clicks(fragment.getBinding().notifications).onEach(MenuNotificationsClickHandler(fragment)).launchIn(scope)
        FlowConverters.clicks(fragment.getBinding().theme).onEach(MenuThemeClickHandler(fragment)).launchIn(scope)
        FlowConverters.clicks(fragment.getBinding().receipt).onEach(MenuRecipeClickHandler(fragment)).launchIn(scope)
        FlowConverters.clicks(fragment.getBinding().agreement).onEach(MenuAgreementClickHandler(fragment)).launchIn(scope)
        // Long clicks that arrive while the handler is busy collapse into the latest one.
        callbackFlow(ViewLongClickFlow(fragment.getBinding().aboutHeader)).buffer(Channel.CONFLATED).onEach(MenuInitHandler(fragment)).launchIn(scope)
        val viewModel = fragment.viewModel
        viewModel.clients.onEach(MenuAuthVisibilityUpdater(fragment)).launchIn(scope)
        viewModel.regions.onEach(MenuCityUpdater(fragment)).launchIn(scope)
        viewModel.clientState.onEach(MenuClientInfoUpdater(fragment)).launchIn(scope)
        viewModel.clientDetails.onEach(MenuResourceListUpdater(fragment)).launchIn(scope)
        // transformLatest cancels the mapper's work on an older dialogs value when a newer one
        // arrives, so the unread-count updater only sees results for the latest value.
        viewModel.dialogs.transformLatest(MenuResourceCountMapper())
            .onEach(MenuUnreadCountUpdater(fragment))
            .launchIn(scope)
    }
}
