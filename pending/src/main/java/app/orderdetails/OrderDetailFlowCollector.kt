package app.orderdetails

import app.common.FlowConverters
import app.errors.ContextFlows
import app.errors.awaitRussianTts
import app.filter.FlowMapper
import com.quarovex.saas.ma.ui.order_details.OrderDetailFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.b
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Flow-коллекции фрагмента заказа.
 */
internal class OrderDetailFlowCollector(private val _fragmentRef: OrderDetailFragment) {
    /**
     * Every subscription is launched in scope and stops when scope is cancelled; this method only
     * suspends at awaitRussianTts, after all of them have been launched.
     */
    suspend fun collect(scope: CoroutineScope) {
        // requireContext throws IllegalStateException if the fragment is not attached, so this
        // must run while the view is alive.
        val requireContext = _fragmentRef.requireContext()
        ContextFlows.observe(requireContext).onEach(ShareDialogLauncher(_fragmentRef)).launchIn(scope)
        // Only order number clicks pass through FlowMapper before reaching the copier; the other
        // adapter streams go straight to their handlers.
        FlowMapper(FlowConverters.convert(_fragmentRef.getInfoAdapter().orderNumberClicks.b()), 12).onEach(OrderNumberCopier(_fragmentRef)).launchIn(scope)
        FlowConverters.convert(_fragmentRef.getInfoAdapter().loyaltyCardClicks.b()).onEach(LoyaltyCardNavigation(_fragmentRef)).launchIn(scope)
        FlowConverters.convert(_fragmentRef.getInfoAdapter().speechClicks.b()).onEach(OrderSpeechReader(_fragmentRef)).launchIn(scope)
        FlowConverters.convert(_fragmentRef.cartInteractor.positionUpdates).onEach(PositionUpdater(_fragmentRef)).launchIn(scope)
        FlowConverters.convert(_fragmentRef.getActionsAdapter().openLocationClicks.b()).onEach(OpenLocationLambda(_fragmentRef)).launchIn(scope)
        FlowConverters.convert(_fragmentRef.getActionsAdapter().entranceClicks.b()).onEach(NavigateToEntranceLambda(_fragmentRef)).launchIn(scope)
        FlowConverters.convert(_fragmentRef.summaryAdapter.clickEvents).onEach(RefreshParametersLambda(_fragmentRef)).launchIn(scope)
        FlowConverters.convert(_fragmentRef.getActionsAdapter().storeMapClicks.b()).onEach(OrderStoreNavigator(_fragmentRef)).launchIn(scope)
        FlowConverters.convert(_fragmentRef.getActionsAdapter().orderStoreClicks).onEach(OrderStoreLambda(_fragmentRef)).launchIn(scope)
        FlowConverters.convert(_fragmentRef.getActionsAdapter().notificationPermissionClicks).onEach(NotificationPermissionLambda(_fragmentRef)).launchIn(scope)
        FlowConverters.convert(_fragmentRef.getActionsAdapter().trackInfoClicks).onEach(TrackInfoLambda(_fragmentRef)).launchIn(scope)
        // Map adapter flows are consumed as they are, without FlowConverters.convert.
        _fragmentRef.mapAdapter.closeClickFlow.onEach(WarningCollector(_fragmentRef)).launchIn(scope)
        _fragmentRef.mapAdapter.warningClickFlow.onEach(ShowWarningDialogLambda(_fragmentRef)).launchIn(scope)
        FlowConverters.convert(_fragmentRef.getTimelineAdapter().productClicks).onEach(OpenProductCardLambda(_fragmentRef)).launchIn(scope)
        FlowConverters.convert(_fragmentRef.getTimelineAdapter().itemToggles).onEach(ToggleOpenedItemLambda(_fragmentRef)).launchIn(scope)
        FlowConverters.convert(_fragmentRef.getRouteAdapter().navigateClicks).onEach(NavigateToOrderLambda(_fragmentRef)).launchIn(scope)
        FlowConverters.convert(_fragmentRef.getRouteAdapter().shareClicks).onEach(ShareButtonAction(_fragmentRef)).launchIn(scope)
        FlowConverters.convert(_fragmentRef.getDeliveryAdapter().refreshClicks).onEach(RefreshAction(_fragmentRef)).launchIn(scope)
        FlowConverters.convert(_fragmentRef.getDeliveryAdapter().orderButtonClicks).onEach(OrderButtonAction(_fragmentRef)).launchIn(scope)
        FlowConverters.convert(_fragmentRef.getDeliveryAdapter().itemsLoadClicks).onEach(OrderItemsLoader(_fragmentRef)).launchIn(scope)
        FlowConverters.convert(_fragmentRef.getDeliveryAdapter().primaryActionClicks).onEach(OrderPrimaryActionLambda(_fragmentRef)).launchIn(scope)
        FlowConverters.convert(_fragmentRef.getDeliveryAdapter().secondaryActionClicks).onEach(OrderSecondaryActionLambda(_fragmentRef)).launchIn(scope)
        FlowConverters.convert(_fragmentRef.getDeliveryAdapter().deleteClicks).onEach(DeleteOrderDialogLambda(_fragmentRef)).launchIn(scope)
        // View model flows are collected directly; each handler receives the fragment, not the
        // view model.
        _fragmentRef.getViewModel().order.onEach(ResourceCollector(_fragmentRef)).launchIn(scope)
        _fragmentRef.getViewModel().currentState.onEach(OrderStateCollector(_fragmentRef)).launchIn(scope)
        _fragmentRef.getViewModel().processedOrders.onEach(ItemsCollector(_fragmentRef)).launchIn(scope)
        _fragmentRef.getViewModel().reorderCartToNavigate.onEach(ReorderNavigationAction(_fragmentRef)).launchIn(scope)
        _fragmentRef.getViewModel().reorderBlockedByOrderError.onEach(ResourceBinder(_fragmentRef)).launchIn(scope)
        _fragmentRef.getViewModel().cancelOrderTransientError.onEach(ResourceRefresher(_fragmentRef)).launchIn(scope)
        _fragmentRef.getViewModel().cancelOrderError.onEach(ResourceDisplayer(_fragmentRef)).launchIn(scope)
        _fragmentRef.getViewModel().errorSnackbar.onEach(ResourceStatusHandler(_fragmentRef)).launchIn(scope)
        _fragmentRef.getViewModel().actionHandled.onEach(OrderDetailTextHandler(_fragmentRef)).launchIn(scope)
        // This suspends after all collectors are launched, so clicks, including speech clicks, are
        // already handled while textToSpeech is still unset.
        _fragmentRef.textToSpeech = awaitRussianTts(_fragmentRef.requireContext())
        val infoAdapter = _fragmentRef.getInfoAdapter()
        // Озвучка доступна, только если TextToSpeech удалось создать
        infoAdapter.speechAvailable = _fragmentRef.textToSpeech != null
        // Called after speechAvailable is set so the update sees the new value.
        infoAdapter.update(Unit)
    }
}
