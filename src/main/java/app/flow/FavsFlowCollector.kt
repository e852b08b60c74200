/*
 * Connects the favourites screen's click, load-state, warning and paging flows to their
 * collectors. Every subscription is launched in the scope passed to invoke, so cancelling that
 * scope stops them together. FavsStateLauncher runs this as the repeatOnLifecycle block, so the
 * subscriptions are rebuilt each time the view lifecycle re-enters its state. Paging flows use
 * collectLatest, so new PagingData cancels unfinished handling of the previous one.
 */
package app.flow

import app.common.FlowConverters
import multiorder.confirm.EconomyCombiner
import com.quarovex.saas.ma.ui.items_favs.ItemsFavsFragment
import androidx.paging.CombinedLoadStates
import com.quarovex.data.valueobject.Item
import com.quarovex.data.valueobject.Resource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class FavsFlowCollector(private val fragment: ItemsFavsFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.wishlistAdapter.also { wishlist ->
            wishlist.value.closeClickFlow.onEach(WarningCollector(fragment)::emit).launchIn(scope)
            // Wishlist button clicks go through FlowConverters.throttle with 500 ms, then clicks
            // whose link is null are dropped before deep linking.
            FlowConverters.throttle(wishlist.value.buttonClickFlow, 500L)
                .mapNotNull { it.link }.onEach(DeepLinkCollector(fragment)::emit).launchIn(scope)
        }
        fragment.buttonsAdapter.also { products ->
            products.advicesEvents.onEach(NavigateToActionCollector(fragment)::emit).launchIn(scope)
            products.specialsEvents.onEach(NavigateToAppCollector(fragment)::emit).launchIn(scope)
        }
        fragment.notificationsAdapter.clickEvents.onEach(NavigateToNotificationsCollector(fragment)::emit).launchIn(scope)
        // Pairs the favs and review adapters' load states for LoadStatesCollector. combine waits
        // until both have emitted once, then emits on each change of either.
        combine(fragment.favsAdapter.differ.loadStateFlow, fragment.reviewAdapter.differ.loadStateFlow,
            { loadStates, prevLoadStates ->
            @Suppress("UNCHECKED_CAST")
            EconomyCombiner(2)(loadStates, prevLoadStates) as Pair<CombinedLoadStates, CombinedLoadStates> }).onEach(LoadStatesCollector(fragment)::emit).launchIn(scope)

        scope.launch { fragment.createAdapter().pagedItems.collectLatest(PagingDataCollector(fragment)::emit) }
        // The page index value is discarded; its changes only re-emit the latest warnings to
        // ItemsCollector.
        combine(fragment.observeListWarnings(), fragment.createAdapter().pageIndexState) { warnings, _ -> warnings }.onEach(ItemsCollector(fragment)::emit).launchIn(scope)
        scope.launch { fragment.createAdapter().favoritesPaging.collectLatest(FavsPagingCollector(fragment)::emit) }
        fragment.createAdapter().refreshSignals.onEach { ResourceAlertCollector(fragment).emit(it as Resource<*>) }.launchIn(scope)
        // The rows' hearts (ItemActions emits a flipped heart on buyEvents: FavsSupplier kind 10) toggle the favourite.
        (FavsSupplier(fragment, 10)() as Flow<*>).onEach { fragment.createAdapter().toggleItem(it as Item) }.launchIn(scope)
    }
}
