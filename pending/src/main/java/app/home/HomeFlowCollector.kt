/*
 * Connects each input source and view-model stream of the home screen to its own handler object.
 * Each source becomes a Flow, gets its handler through onEach, and is started with launchIn in the
 * given scope. Every subscription therefore runs in its own coroutine, and all of them stop when
 * that scope is cancelled. Input events come from the bindings, the header and the adapters, while
 * screen state comes from homeViewModel. invoke returns as soon as everything is launched and does
 * not wait for any emission.
 */
package app.home

import androidx.navigation.fragment.findNavController
import com.quarovex.saas.ma.ui.home.HomeFragment
import common.changes
import common.clicks
import common.combineLatest2
import common.toFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.b
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

class HomeFlowCollector(private val fragment: HomeFragment) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The with block lets mainAdapter, homeViewModel and findNavController below resolve on
        // the fragment. The other lines still name fragment explicitly.
        with(fragment) {
            // Each handler is built once per invoke and keeps a reference to the fragment. When an
            // event arrives, it reads the fragment's state at that moment, not a snapshot taken
            // here.
            fragment.binding.city.changes()
                .onEach(NavigateCityButtonFlow(fragment)).launchIn(scope)
            fragment.binding.searchBar.searchSpeech.clicks()
                .onEach(HomeRefresher(fragment)).launchIn(scope)
            fragment.binding.searchBar.searchView.changes()
                .onEach(HomeSearchClickHandler(fragment)).launchIn(scope)
            fragment.binding.searchBar.scan.changes()
                .onEach(ScanClickHandler(fragment)).launchIn(scope)
            fragment.bannerAdapter.clickFlow
                .onEach(ActionNavigationHandler(fragment)).launchIn(scope)
            fragment.carouselAdapter.clickFlow
                .onEach(PharmacistAdviceNavigator(fragment)).launchIn(scope)
            fragment.actionAdapter.buttonClicksFlow
                .onEach(HomeButtonClickHandler(fragment)).launchIn(scope)
            fragment.actionAdapter.buttonAnimatedFlow
                .onEach(HomeButtonClickCoroutine(fragment)).launchIn(scope)
            // These sources go through toFlow first so that onEach and launchIn can be applied to
            // them.
            fragment.favsAdapter.buttonClicks.toFlow()
                .map { it }.onEach(DeepLinkHandler(fragment)).launchIn(scope)
            fragment.footerAdapter.clickEvents.toFlow()
                .onEach(BannerCollector(fragment)).launchIn(scope)
            fragment.flowCart.ratingChangeFlow
                .onEach(ReviewItemNavigator(fragment)).launchIn(scope)
            fragment.recentAdapter.clickFlow
                .onEach(NavigateToNorteNex(fragment)).launchIn(scope)
            fragment.flowCart.closeEventFlow
                .onEach(ApplyItemDurationLambda(fragment)).launchIn(scope)
            b(fragment.headerBinding.orderPromptEvents).toFlow()
                .onEach(NavigateOrderPromptLambda(fragment)).launchIn(scope)
            b(fragment.headerBinding.orderDetailsEvents).toFlow()
                .onEach(NavigateOrderDetailsLambda(fragment)).launchIn(scope)
            fragment.categoryAdapter.clicks.toFlow()
                .onEach(LoadAcquaintanceLambda(fragment)).launchIn(scope)
            fragment.shortcutAdapter.clicks.toFlow()
                .onEach(LoadHomeDataLambda(fragment)).launchIn(scope)
            fragment.sectionAdapter.clicks.toFlow()
                .onEach(OpenMainScreenFlow(fragment)).launchIn(scope)
            fragment.homeButtonAdapter.clicks.toFlow()
                .onEach(HomeButtonNavigator(fragment)).launchIn(scope)
            fragment.flowBanners.clickFlow
                .onEach(NavigateGoodsFlow(fragment)).launchIn(scope)
            fragment.goodsAdapter.clicks
                .onEach(NavigateGoodsDetailFlow(fragment)).launchIn(scope)
            fragment.flowSections.clickFlow
                .onEach(NavigateItemsTabFlow(fragment)).launchIn(scope)
            fragment.thanksAdapter.clicks.toFlow()
                .onEach(ShowActivityFlow(fragment)).launchIn(scope)
            fragment.flowShortcuts.clickFlow
                .onEach(ThanksShownCollector(fragment)).launchIn(scope)
            // The scroll-to-top flag is read from the current back-stack entry's SavedStateHandle
            // as a StateFlow under "scrollToTopItems", starting at false. If there is no current
            // entry, a one-value flowOf(false) is used, so the combination below still gets its
            // second input.
            val scrollToTop = findNavController().currentBackStackEntry
                ?.savedStateHandle?.getStateFlow("scrollToTopItems", false) ?: flowOf(false)
            // combineLatest2 joins paging load states and that flag into Pair(loadState,
            // scrollFlag), so LoadStateCollector handles both together. For example, it receives
            // Pair(states, true) after something sets scrollToTopItems to true.
            combineLatest2(mainAdapter.differ.loadStateFlow, scrollToTop, ::Pair)
                .onEach(LoadStateCollector(fragment)).launchIn(scope)
            // From here on, the sources are homeViewModel streams rather than view events. Each
            // feeds one collector, and HomeEmptyCollector is the only one built without the
            // fragment.
            homeViewModel.refreshEvents.onEach(AdapterRefreshCollector(fragment)).launchIn(scope)
            homeViewModel.cityTitle.onEach(CityTitleUpdater(fragment)).launchIn(scope)
            homeViewModel.items.onEach(ItemsObserver(fragment)).launchIn(scope)
            homeViewModel.orders.onEach(OrdersResourceHandler(fragment)).launchIn(scope)
            homeViewModel.acquaintances.onEach(AcquaintancesResourceHandler(fragment)).launchIn(scope)
            homeViewModel.advices.onEach(AdvicesResourceHandler(fragment)).launchIn(scope)
            homeViewModel.homeResource.onEach(HomeResourceCollector(fragment)).launchIn(scope)
            homeViewModel.homeListResource.onEach(HomeListResourceCollector(fragment)).launchIn(scope)
            homeViewModel.homeData.onEach(HomeDataCollector(fragment)).launchIn(scope)
            homeViewModel.emptyEvents.onEach(HomeEmptyCollector()).launchIn(scope)
            homeViewModel.homeList.onEach(HomeListCollector(fragment)).launchIn(scope)
            homeViewModel.paging.onEach(HomePagingCollector(fragment)).launchIn(scope)
            homeViewModel.banners.onEach(BannersCollector(fragment)).launchIn(scope)
            homeViewModel.thanks.onEach(ThanksCollector(fragment)).launchIn(scope)
            homeViewModel.feedback.onEach(FeedbackCollector(fragment)).launchIn(scope)
            homeViewModel.pagingData.onEach(PagingDataCollector(fragment)).launchIn(scope)
            homeViewModel.unitEvents.onEach(UnitCollector(fragment)).launchIn(scope)
            homeViewModel.tooltips.onEach(TooltipCollector(fragment)).launchIn(scope)
            homeViewModel.shareEvents.onEach(ShareCollector(fragment)).launchIn(scope)
            homeViewModel.loading.onEach(LoadingCollector(fragment)).launchIn(scope)
            homeViewModel.resourceAlerts.onEach(ResourceAlertCollector(fragment)).launchIn(scope)
        }
    }
}
