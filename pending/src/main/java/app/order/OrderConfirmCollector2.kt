/*
 * Wires the confirm screen's streams from the fragment, its header, client info holder, cart,
 * confirm state and view model to one handler per stream. Every stream is started with launchIn in
 * the caller's scope, so invoke returns once all subscriptions exist, and cancelling that scope
 * stops them all together. Confirm-button clicks and client info confirm events share one pipeline
 * of two nested BaseFlow and TransformedFlow wrappers before reaching ListOwner2. The agreement
 * and checked states are joined before AgreementStateCollector sees them. No ordering is kept
 * between handlers of different streams.
 */
package app.order

import app.checkout.ui.TransformedFlow
import app.common.clicks
import app.common.combineLatest
import app.common.throttleClicks
import app.order.flow.BaseFlow
import com.quarovex.saas.ma.ui.order_confirm.OrderConfirmFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowKt
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach

// Collects the order confirmation screen's flows in the given scope.
class OrderConfirmCollector2(
    private val fragment: OrderConfirmFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val binding = fragment.binding

        val transform = binding.confirm.clicks()
        // Both sources feed the same downstream chain, interleaved in arrival order.
        val actions = merge(transform, fragment.clientInfoHolder.confirmEvents)
        val updatesFlow = TransformedFlow(BaseFlow(actions, fragment, 9), 11)
        // The outer wrapper consumes the inner one, so each action passes through both before
        // ListOwner2.
        val toFlowK = TransformedFlow(BaseFlow(updatesFlow, fragment, 10), 12)
        toFlowK.onEach(ListOwner2(fragment, null)).launchIn(scope)

        // Header map events go through FlowKt.b, then throttleClicks, before StoreMapNavigator.
        val headerFlow = FlowKt.b(fragment.header.value.mapEvents).throttleClicks()
        headerFlow.onEach(StoreMapNavigator(fragment)).launchIn(scope)

        val accessibilityFlow = fragment.header.value.accessibilityEvents.throttleClicks()
        accessibilityFlow.onEach(SectionItemsAdapter(fragment, null)).launchIn(scope)

        fragment.clientInfoHolder.mappableViewEvents
            .onEach(MappableViewHandler(fragment))
            .launchIn(scope)

        TransformedFlow(BaseFlow(fragment.clientInfoHolder.phoneClickEvents, fragment, 11), 13)
            .onEach(PhoneClickCollector(fragment, null))
            .launchIn(scope)

        fragment.clientInfoHolder.codeNameEvents
            .onEach(CodeNameCollector(fragment, null))
            .launchIn(scope)

        val agreedFlow = fragment.cart.value.agreed
        val checkedFlow = fragment.confirmState.value.checkedState
        // CombineFlowCollector combines each agreed and checked pair before it reaches
        // AgreementStateCollector.
        agreedFlow.combineLatest(checkedFlow, CombineFlowCollector(4, 0, null))
            .onEach(AgreementStateCollector(fragment))
            .launchIn(scope)

        // Each view model stream below runs in its own coroutine with its own handler.
        fragment.viewModel.clientInfo
            .onEach(ClientInfoCollector(fragment))
            .launchIn(scope)

        fragment.viewModel.phoneVerification
            .onEach(PhoneVerificationCollector(fragment))
            .launchIn(scope)

        fragment.viewModel.smsSendState
            .onEach(SmsSendStateCollector(fragment))
            .launchIn(scope)

        fragment.viewModel.confirmStatus
            .onEach(ConfirmStatusHandler(fragment))
            .launchIn(scope)

        fragment.viewModel.checkUpdate
            .onEach(CheckUpdateHandler(fragment))
            .launchIn(scope)

        fragment.viewModel.priceChanges
            .onEach(PriceChangeDialog(fragment))
            .launchIn(scope)

        fragment.viewModel.economyState
            .onEach(EconomyUpdateHandler(fragment))
            .launchIn(scope)

        fragment.viewModel.orderingResult
            .onEach(OrderingResultHandler(fragment))
            .launchIn(scope)
    }
}
