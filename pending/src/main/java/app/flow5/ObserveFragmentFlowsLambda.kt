/*
 * Starts all the collectors the stock-stores-for-order screen needs, and launches each into the
 * given scope so that cancelling the scope stops them together. Tab selections are reported to
 * analytics and then shown, and adapter filter events go to the fragment's filter handlers.
 * View-model flows drive map-tab selection, navigation, list submission, error dialogs and filter
 * analytics. invoke returns as soon as everything is launched, because launchIn does not suspend,
 * so under repeatOnLifecycle the collectors live only while the view lifecycle stays at or above
 * the chosen state.
 */
package app.flow5

import app.checkout.ui.OrderFlowLambda
import app.data.queries.TabLayoutFlows
import app.itemdetails.TransformedFlow
import app.nortenex.ItemsReviewFlow
import app.order.flow.BaseFlow
import com.quarovex.saas.ma.ui.stock_stores_for_order.StockStoresForOrderFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transformLatest

@OptIn(ExperimentalCoroutinesApi::class)
class ObserveFragmentFlowsLambda(
    private val fragment: StockStoresForOrderFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        fragment.binding.tabs.let { tabLayout ->
            // The first emitted tab is skipped.
            ItemsReviewFlow(
                TransformedFlow(TabLayoutFlows.tabSelectionFlow(tabLayout), 5).drop(1),
                4,
            ).onEach(CollectStringLambda(fragment))
                .onEach(ApplyQueryLambda(fragment))
                .launchIn(coroutineScope)
        }

        fragment.extraAdapter.value.filterUpdatesFlow.onEach(
            HandleFilterLambda(fragment),
        ).launchIn(coroutineScope)

        BaseFlow(
            fragment.extraAdapter.value.filterDialogFlow,
            fragment,
            17,
        ).onEach(HandleDistanceFilterLambda(fragment)).launchIn(coroutineScope)

        // transformLatest cancels an unfinished OrderFlowLambda step whenever storesWithDistance
        // emits again, so only the newest value can reach SelectMapTabLambda.
        fragment.viewModel.let { viewModel ->
            TransformedFlow(viewModel.storesWithDistance, 9)
                .transformLatest(OrderFlowLambda(13, viewModel, null))
                .onEach(SelectMapTabLambda(fragment)).launchIn(coroutineScope)

            viewModel.navigation.asSharedFlow()
                .onEach(NavigateToOrderLambda(fragment)).launchIn(coroutineScope)

            viewModel.filteredStores.onEach(SubmitListLambda(fragment)).launchIn(coroutineScope)

            viewModel.events.onEach(ShowErrorDialogLambda(fragment)).launchIn(coroutineScope)

            TransformedFlow(viewModel.filters.asStateFlow(), 8).onEach(
                CollectListLambda(fragment),
            ).launchIn(coroutineScope)
        }
    }
}
