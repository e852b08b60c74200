package app.flow

import app.common.FlowUtils
import multiorder.confirm.EconomyCombiner
import com.quarovex.saas.ma.ui.items_favs.ItemsFavsFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * All collectors share one scope, so they stop together when it is cancelled.
 */
class FavsFlowCollector(private val fragment: ItemsFavsFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.wishlistAdapter.also { wishlist ->
            wishlist.value.closeClickFlow.onEach(ItemsCollector(fragment)).launchIn(scope)
            TransformedFlow(FlowUtils.toFlow(wishlist.value.buttonClicks), 0)
                .onEach(ButtonClickCollector(fragment)).launchIn(scope)
        }
        fragment.productAdapter.also { products ->
            products.value.deepLinks.onEach(DeepLinkCollector(fragment)).launchIn(scope)
            products.value.appNavigations.onEach(NavigateToAppCollector(fragment)).launchIn(scope)
        }
        fragment.emptyAdapter.value.notificationClicks.onEach(NavigateToNotificationsCollector(fragment)).launchIn(scope)
        // combine emits only after both lists have emitted a load state, then on every change of
        // either; LoadStatesCollector always sees favs and review states together.
        combine(fragment.favsAdapter.differ.loadStateFlow, fragment.reviewAdapter.differ.loadStateFlow,
            EconomyCombiner(2)).onEach(LoadStatesCollector(fragment)).launchIn(scope)

        fragment.createAdapter().pagedItems.onEach(PagingDataCollector(fragment)).launchIn(scope)
        fragment.createAdapter().pageIndexState.onEach(PageIndexCollector(fragment)).launchIn(scope)
        fragment.createAdapter().favoritesPaging.onEach(FavsPagingCollector(fragment)).launchIn(scope)
        fragment.createAdapter().refreshSignals.onEach(ResourceAlertCollector(fragment)).launchIn(scope)
    }
}
