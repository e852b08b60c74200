/*
 * Connects every click stream of the order-detail adapters and every view model flow to a handler
 * object built around the fragment. Each one is launched into the given scope with launchIn, so
 * all of them stop together when that scope is cancelled. Adapter streams pass through
 * FlowConverters.convert first, while view model flows are used as they are. Because launchIn
 * returns at once, the subscriptions are already active before collect suspends waiting for the
 * text-to-speech engine. Whether that engine is available then drives the speak control of
 * infoAdapter.
 */
package app.orderdetails

import app.common.FlowConverters
import app.errors.ContextFlows
import app.errors.awaitRussianTts
import com.quarovex.saas.ma.ui.order_details.OrderDetailFragment
import kotlinx.coroutines.CoroutineScope
import cart.items.WarningsAdapter
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Flow-коллекции фрагмента заказа.
 */
internal class OrderDetailFlowCollector(private val _fragmentRef: OrderDetailFragment) {
    /**
     * Must be called while the fragment is attached, since requireContext throws otherwise; the
     * same fragment reference is handed to every handler.
     */
    suspend fun collect(scope: CoroutineScope) {
        val requireContext = _fragmentRef.requireContext()
        // Each handler is created once per collect call, and its bound invoke is reused for every
        // emission of its flow.
        ContextFlows.observe(requireContext).onEach(ShareDialogLauncher(_fragmentRef)::invoke).launchIn(scope)
        // Only order number clicks are filtered (orders that have a display number) before reaching
        // the copier; the other adapter streams go straight to their handlers.
        FlowConverters.convert(_fragmentRef.infoAdapter.tvOrderIdClicks).filter { !it.displayNumber.isNullOrEmpty() }.onEach(OrderNumberCopier(_fragmentRef)::invoke).launchIn(scope)
        FlowConverters.convert(_fragmentRef.infoAdapter.zoomClicks).onEach(LoyaltyCardNavigation(_fragmentRef)::invoke).launchIn(scope)
        FlowConverters.convert(_fragmentRef.infoAdapter.speakClicks).onEach(OrderSpeechReader(_fragmentRef)::invoke).launchIn(scope)
        FlowConverters.convert(_fragmentRef.cartInteractor.ratingClicks).onEach(PositionUpdater(_fragmentRef)::invoke).launchIn(scope)
        // Here the handler object itself is passed, so its class must be a suspend function type,
        // as OrderStoreNavigator is.
        FlowConverters.convert(_fragmentRef.actionsAdapter.routeClicks).onEach(OpenLocationLambda(_fragmentRef)).launchIn(scope)
        FlowConverters.convert(_fragmentRef.actionsAdapter.entranceClicks).onEach(NavigateToEntranceLambda(_fragmentRef)).launchIn(scope)
        // The cast requires summaryAdapter.value to be a ShareSectionAdapter at this point;
        // otherwise collect throws ClassCastException before the remaining subscriptions are
        // launched.
        FlowConverters.convert((_fragmentRef.summaryAdapter.value as ShareSectionAdapter).clickEvents).onEach(RefreshParametersLambda(_fragmentRef)).launchIn(scope)
        FlowConverters.convert(_fragmentRef.actionsAdapter.mapClicks).onEach(OrderStoreNavigator(_fragmentRef)).launchIn(scope)
        FlowConverters.convert(_fragmentRef.actionsAdapter.accessibilityClicks).onEach(OrderStoreLambda(_fragmentRef)::invoke).launchIn(scope)
        FlowConverters.convert(_fragmentRef.actionsAdapter.trackClicks).onEach(NotificationPermissionLambda(_fragmentRef)::invoke).launchIn(scope)
        FlowConverters.convert(_fragmentRef.actionsAdapter.trackInfoClicks).onEach(TrackInfoLambda(_fragmentRef)::invoke).launchIn(scope)
        (_fragmentRef.mapAdapter.value as WarningsAdapter).closeClickFlow.onEach(WarningCollector(_fragmentRef)::invoke).launchIn(scope)
        (_fragmentRef.mapAdapter.value as WarningsAdapter).warningClickFlow.onEach(ShowWarningDialogLambda(_fragmentRef)::invoke).launchIn(scope)
        FlowConverters.convert(_fragmentRef.timelineAdapter.itemClicks).onEach(OpenProductCardLambda(_fragmentRef)::invoke).launchIn(scope)
        FlowConverters.convert(_fragmentRef.timelineAdapter.moreClicks).onEach(ToggleOpenedItemLambda(_fragmentRef)::invoke).launchIn(scope)
        // The emitted value is ignored, and a new handler is built and invoked on every click,
        // unlike the streams above that reuse one instance.
        FlowConverters.convert(_fragmentRef.routeAdapter.briefClicks).onEach { NavigateToOrderLambda(_fragmentRef)() }.launchIn(scope)
        FlowConverters.convert(_fragmentRef.routeAdapter.changeStatusClicks).onEach { ShareButtonAction(_fragmentRef)() }.launchIn(scope)
        FlowConverters.convert(_fragmentRef.deliveryAdapter.changeStoreClicks).onEach { RefreshAction(_fragmentRef)() }.launchIn(scope)
        FlowConverters.convert(_fragmentRef.deliveryAdapter.cancelClicks).onEach { OrderButtonAction(_fragmentRef)() }.launchIn(scope)
        FlowConverters.convert(_fragmentRef.deliveryAdapter.repeatClicks).onEach { OrderItemsLoader(_fragmentRef)() }.launchIn(scope)
        FlowConverters.convert(_fragmentRef.deliveryAdapter.extendWaitClicks).onEach(OrderPrimaryActionLambda(_fragmentRef)).launchIn(scope)
        FlowConverters.convert(_fragmentRef.deliveryAdapter.confirmClicks).onEach(OrderSecondaryActionLambda(_fragmentRef)).launchIn(scope)
        FlowConverters.convert(_fragmentRef.deliveryAdapter.deleteClicks).onEach(DeleteOrderDialogLambda(_fragmentRef)).launchIn(scope)
        // View model flows need no conversion and are collected directly.
        _fragmentRef.viewModel.clientResource.onEach(ResourceCollector(_fragmentRef)).launchIn(scope)
        _fragmentRef.viewModel.orderState.onEach(OrderStateCollector(_fragmentRef)).launchIn(scope)
        _fragmentRef.viewModel.processedOrders.onEach(ItemsCollector(_fragmentRef)).launchIn(scope)
        _fragmentRef.viewModel.reorderCartToNavigate.onEach(ReorderNavigationAction(_fragmentRef)::invoke).launchIn(scope)
        _fragmentRef.viewModel.reorderBlockedByOrderError.onEach(ResourceBinder(_fragmentRef)::invoke).launchIn(scope)
        _fragmentRef.viewModel.cancelOrderTransientError.onEach(ResourceRefresher(_fragmentRef)::invoke).launchIn(scope)
        _fragmentRef.viewModel.cancelOrderError.onEach(ResourceDisplayer(_fragmentRef)::invoke).launchIn(scope)
        _fragmentRef.viewModel.errorSnackbar.onEach(ResourceStatusHandler(_fragmentRef)::invoke).launchIn(scope)
        _fragmentRef.viewModel.actionHandled.onEach(OrderDetailTextHandler(_fragmentRef)::invoke).launchIn(scope)
        // Suspends until the engine lookup finishes; the flows launched above keep running
        // meanwhile because launchIn did not wait for them.
        _fragmentRef.textToSpeech = _fragmentRef.requireContext().awaitRussianTts()
        val infoAdapter = _fragmentRef.infoAdapter
        // Озвучка доступна, только если TextToSpeech удалось создать
        infoAdapter.speakEnabled = _fragmentRef.textToSpeech != null
        // Sent only after speakEnabled is assigned, so the notification follows the new flag
        // value.
        infoAdapter.notifyPayload(Unit)
    }
}
