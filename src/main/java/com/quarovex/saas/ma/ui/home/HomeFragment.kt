/*
 * Runs the home screen: one RecyclerView stacks about thirty lazily built section adapters in a
 * fixed order, and each section is filled from a view model stream while the view is started.
 * Carousels share one view pool with the outer list, and taps on banners, buttons, thanks cards,
 * orders and reviews come back as adapter flows that lead to analytics events, navigation, sharing
 * or URL opening. The inherited cart screen reads loading, cart, error, selection, navigation,
 * message and total streams through the observe overrides. It pushes cart quantities and favorites
 * back in through submitItems and submitStores, which update the same three item adapters.
 */
package com.quarovex.saas.ma.ui.home

import app.common.DimensionUtils
import adapters.CarouselAdapter
import adapters.ProgressAdapter
import app.items.SpaceSection
import adapters.TitleAdapter
import app.analytics4.AnalyticsReporter
import app.analytics4.bannerClick
import app.analytics4.homeButtonClick
import app.analytics4.thanksClick
import app.analytics4.AnalyticsEvent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.MenuProvider
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import app.cart.BaseCartFragment
import cart.ItemsAdapter
import cart.toAnalyticsParams
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.ktx.requestAppUpdateInfo
import com.quarovex.data.valueobject.Banner
import com.quarovex.data.valueobject.HomeButton
import com.quarovex.data.valueobject.Thanks
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.databinding.FragmentHomeBinding
import app.ui.SectionDividerDecoration
import app.items.SectionAdapter
import com.quarovex.data.valueobject.FavoriteItem
import com.quarovex.data.valueobject.CartItem
import kotlinx.coroutines.flow.emptyFlow
import app.home.BannersSectionAdapter
import home.CatalogAdapter
import app.home.ButtonsSectionAdapter
import app.home.BannersCollector
import app.home.BannerCollector
import app.home.HomeResourceCollector
import app.home.HomeViewModel
import app.home.ThanksCollector
import app.home.AcquaintancesResourceHandler
import app.home.AdvicesResourceHandler
import app.home.EconomySection
import app.home.HomeDataCollector
import app.home.PharmacistAdviceNavigator
import app.home.ReviewItemNavigator
import app.home.ReviewsSection
import app.home.ShareCollector
import com.quarovex.data.valueobject.Parameter
import app.home.NavigateOrderDetailsLambda
import app.home.MelveRixDelegate
import app.home.NavigateMelveRixFlow
import app.orderid.OrderAdapter
import com.quarovex.data.valueobject.ItemForReview
import com.quarovex.data.valueobject.Order
import util.KeyValuePair
import app.home.AcquaintancesSection
import com.quarovex.data.valueobject.Acquaintance
import app.items.DiffItem
import com.quarovex.data.valueobject.Resource
import home.ItemsCarouselAdapter
import home.ShortcutsAdapter
import app.home.ThanksSection
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import promo.PromoAdapter
import app.errors.hasRecognitionService
import app.errors.isLowEndDevice
import app.errors.navigateWithDefaultSource
import app.errors.openUrl
import app.errors.shareText
import app.delegate.viewBinding

class HomeFragment(
    private val viewModelFactory: ViewModelProvider.Factory,
) : BaseCartFragment(useSpeechRecognizer = true), MenuProvider {

    /**
     * Built by the injected factory and scoped to this fragment, so it outlives view recreation;
     * it must not be read before the fragment is attached.
     */
    val viewModel: HomeViewModel by viewModels { viewModelFactory }

    /**
     * Bound to the fragment's root view, so it is only usable between view creation and view
     * destruction.
     */
    val viewBinding: FragmentHomeBinding by viewBinding(FragmentHomeBinding::bind)

    /**
     * Shared by every inner carousel and by the outer list (set in onViewCreated), so item views
     * scrolled off in one carousel can be reused by another.
     */
    private val recycledViewPool = RecyclerView.RecycledViewPool()

    override val primaryName = "Главный"

    override val layoutId = R.layout.fragment_home

    /**
     * Each title adapter is given the adapter whose section it heads; the carousel adapter in turn
     * wraps a horizontal item adapter and the shared pool.
     */
    private val newsTitleAdapter by lazy { TitleAdapter(newsCarouselAdapter) }
    private val newsCarouselAdapter by lazy { CarouselAdapter(newsAdapter, recycledViewPool) }
    val newsAdapter by lazy { NewsAdapter() }
    private val promoCarouselAdapter by lazy { CarouselAdapter(promoAdapter, recycledViewPool) }
    val promoAdapter by lazy { PromoAdapter() }
    private val searchAdapter by lazy { SearchAdapter() }
    private val menuAdapter by lazy { MenuAdapter() }
    private val actionAdapter by lazy { ActionAdapter() }
    val bannerAdapter by lazy { BannersSectionAdapter() }
    val homeButtonAdapter by lazy { ButtonsSectionAdapter() }
    val thanksAdapter by lazy { ThanksSection() }
    val shortcutAdapter by lazy { EconomySection(true) }
    private val offersTitleAdapter by lazy { TitleAdapter(offersCarouselAdapter) }
    private val offersCarouselAdapter by lazy { CarouselAdapter(offersAdapter, recycledViewPool) }
    val recentAdapter by lazy { ReviewsSection() }
    val categoryAdapter by lazy { AcquaintancesSection() }
    private val recentTitleAdapter by lazy { TitleAdapter(recentCarouselAdapter) }
    private val recentCarouselAdapter by lazy { CarouselAdapter(recentAdapter, recycledViewPool) }
    /**
     * The 0 passed here is kept as given; whether the row fills its width is set later from the
     * order count.
     */
    val offersAdapter by lazy { OrderAdapter(0) }
    /** The row that opens the client's orders on the map: hidden until the view model shows it. */
    private val ordersOnMapAdapter by lazy {
        // The three sizes are converted from dp to pixels once, when the row is first used.
        MelveRixDelegate(DimensionUtils.dpToPx(8), DimensionUtils.dpToPx(24), DimensionUtils.dpToPx(16)).apply {
            setShown(false, false)
            setItem(Unit)
        }
    }
    private val catalogAdapter by lazy { CatalogAdapter() }
    private val popularTitleAdapter by lazy { TitleAdapter(popularCarouselAdapter) }
    private val popularCarouselAdapter by lazy { CarouselAdapter(popularAdapter, recycledViewPool) }
    private val popularAdapter by lazy { ItemsCarouselAdapter() }
    private val noveltiesTitleAdapter by lazy { TitleAdapter(noveltiesCarouselAdapter) }
    private val noveltiesCarouselAdapter by lazy { CarouselAdapter(noveltiesAdapter, recycledViewPool) }
    private val noveltiesAdapter by lazy { ItemsCarouselAdapter() }
    private val cartTitleAdapter by lazy { TitleAdapter(cartCarouselAdapter) }
    private val cartCarouselAdapter by lazy { CarouselAdapter(cartAdapter, recycledViewPool) }
    val cartAdapter by lazy { ItemsCarouselAdapter() }
    private val favsTitleAdapter by lazy { TitleAdapter(favsCarouselAdapter) }
    private val favsCarouselAdapter by lazy { CarouselAdapter(favsAdapter, recycledViewPool) }
    val favsAdapter by lazy { ItemsCarouselAdapter() }
    /**
     * Heads the main item list; scrollToSection jumps to this title's index.
     */
    private val sectionAdapter by lazy { TitleAdapter(mainAdapter) }
    val mainAdapter by lazy { ItemsAdapter() }
    val progressAdapter by lazy { ProgressAdapter() }
    /**
     * These streams are lazy so the view model is first touched when the base class asks for it,
     * after the fragment is attached, not during construction.
     */
    private val errorsFlow: Flow<*> by lazy { viewModel.errors }
    private val navigationFlow: Flow<*> by lazy { viewModel.navigation }
    private val messagesFlow: Flow<String?> by lazy { viewModel.messages }
    private val cartItemsFlow: Flow<*> by lazy { viewModel.cartItems }
    private val loadingFlow: Flow<Boolean> by lazy { viewModel.loading }
    private val totalsFlow: Flow<*> by lazy { viewModel.totals }
    private val selectionFlow: Flow<Boolean> by lazy { viewModel.selection }

    /**
     * The callback is empty, so whatever result comes back to this launcher is ignored here.
     */
    private val speechLauncher = registerForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult()
    ) {
    }

    /**
     * Reports the click before navigating; a banner with no link still counts as a click but leads
     * nowhere.
     */
    suspend fun onBannerClick(banner: Banner) {
        AnalyticsReporter.reportEvent(AnalyticsEvent.bannerClick(this, banner.toAnalyticsParams()))
        banner.linkUrl?.navigateWithDefaultSource(findNavController(), 0)
    }

    /**
     * Position is zero-based in the adapter and sent one-based, so the first button is reported as
     * 1.
     */
    suspend fun onHomeButtonClick(button: HomeButton, position: Int) {
        val params = mapOf(
            "Id" to button.id,
            "Название" to button.name,
            "Позиция" to position + 1
        )
        AnalyticsReporter.reportEvent(AnalyticsEvent.homeButtonClick(this, params))
        // Two exact links are handled inside the app, one by scrolling to the item list and one by
        // emitting on the view model's share event; any other link goes through navigation with
        // the default source.
        when (button.linkUrl) {
            "ma://pharmacy.example/items/top" -> scrollToSection()
            "ma://pharmacy.example/share" -> viewModel.shareEvent.emit(Unit)
            else -> button.linkUrl.navigateWithDefaultSource(findNavController(), 0)
        }
    }

    /**
     * Sends the same three analytics fields as a button click, then marks the card as viewed
     * before acting on it.
     */
    suspend fun onThanksClick(thanks: Thanks, position: Int) {
        val params = mapOf(
            "Id" to thanks.id,
            "Название" to thanks.name,
            "Позиция" to position + 1
        )
        AnalyticsReporter.reportEvent(AnalyticsEvent.thanksClick(this, params))
        viewModel.markThanksViewed(thanks.id)
        // Share text takes precedence over opening the link
        val shareText = thanks.shareText
        // An empty or null share text falls through to the link, and with neither the tap does
        // nothing beyond analytics and the viewed mark.
        if (!shareText.isNullOrEmpty()) {
            requireActivity().shareText(shareText, getString(R.string.label_share))
        } else {
            val link = thanks.linkUrl
            if (!link.isNullOrEmpty()) {
                requireActivity().openUrl(link)
            }
        }
    }

    // Starts an immediate in-app update flow through Play Core
    suspend fun checkForUpdate() {
        // Asks the Play update service for the current update info, then starts an immediate,
        // full-screen update flow through the launcher registered above; the request suspends
        // until the info arrives.
        val appUpdateManager = AppUpdateManagerFactory.create(requireContext())
        val appUpdateInfo = appUpdateManager.requestAppUpdateInfo()
        appUpdateManager.startUpdateFlowForResult(
            appUpdateInfo,
            speechLauncher,
            AppUpdateOptions.newBuilder(AppUpdateType.IMMEDIATE).build()
        )
    }

    /**
     * These overrides hand the view model's lazily read streams to the base cart screen, which
     * collects them.
     */
    override fun observeLoading(): Flow<Boolean> = loadingFlow


    override fun observeCartItems(): Flow<*> = cartItemsFlow


    /**
     * Null means the home screen adds no extra section to the base layout.
     */
    override fun getExtraSection(): SectionAdapter? = null


    override fun observeErrors(): Flow<*> = errorsFlow


    override fun observeSelection(): Flow<Boolean> = selectionFlow


    override fun observeNavigation(): Flow<*> = navigationFlow


    override fun observeMessages(): Flow<String?> = messagesFlow


    override fun observeTotals(): Flow<*> = totalsFlow


    /**
     * The view model itself is returned as what the base class takes for its adapter.
     */
    override fun createAdapter(): HomeViewModel = viewModel


    // The home screen shows no cart warnings.
    override fun observeWarnings(): Flow<String?> = emptyFlow()


    /**
     * Cart quantities go to the cart carousel, the favorites carousel and the main list, so an
     * item shown in more than one place displays the same count.
     */
    override fun submitItems(cartItems: List<CartItem>) {
        cartAdapter.updateCartQuantities(cartItems)
        favsAdapter.updateCartQuantities(cartItems)
        mainAdapter.updateCartQuantities(cartItems)
    }

    /**
     * Collapses the app bar first so the offset is measured against the collapsed toolbar, then
     * places the main list's title 196 dp below the top; nothing happens if the layout manager is
     * not linear.
     */
    fun scrollToSection() {
        viewBinding.appBar.setExpanded(false)
        (viewBinding.recyclerView.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(
            sectionAdapter.index,
            DimensionUtils.dpToPx(196)
        )
    }


    /**
     * Adds the home menu; only the notifications item is handled, and any other id returns false
     * so other handlers may take it.
     */
    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.menu_home, menu)
    }


    override fun onPrepareMenu(menu: Menu) {}


    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        return when (menuItem.itemId) {
            R.id.action_notifications -> {
                findNavController().navigate(ActionOnlyNavDirections(R.id.action_to_notifications))
                true
            }
            else -> false
        }
    }


    override fun onMenuClosed(menu: Menu) {}


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tied to the view lifecycle at CREATED, so the menu is removed when the view is destroyed
        // and not added twice on recreation.
        viewBinding.toolbar.addMenuProvider(this, viewLifecycleOwner, Lifecycle.State.CREATED)

        // The search field is given the hint string as its text.
        viewBinding.search.input.setText(getString(R.string.hint_search_items))

        // The microphone is shown only when the device offers a speech recognition service.
        viewBinding.search.speechGroup.visibility =
            if (requireContext().hasRecognitionService) View.VISIBLE else View.GONE

        // Item animations are turned off on low-end devices to save work while sections update.
        if (requireContext().isLowEndDevice) {
            viewBinding.recyclerView.itemAnimator = null
        }
        viewBinding.recyclerView.setRecycledViewPool(recycledViewPool)
        // Shared view types (no isolation) let the shared pool reuse holders across sections; the
        // argument order is the on-screen order, from the top space down to the progress row.
        viewBinding.recyclerView.adapter = ConcatAdapter(
            ConcatAdapter.Config.Builder()
                .setIsolateViewTypes(false)
                .build(),
            SpaceSection(),
            newsTitleAdapter,
            newsCarouselAdapter,
            promoCarouselAdapter,
            bannerAdapter,
            homeButtonAdapter,
            thanksAdapter,
            categoryAdapter,
            shortcutAdapter,
            offersTitleAdapter,
            offersCarouselAdapter,
            ordersOnMapAdapter,
            recentTitleAdapter,
            recentCarouselAdapter,
            catalogAdapter,
            popularTitleAdapter,
            popularCarouselAdapter,
            noveltiesTitleAdapter,
            noveltiesCarouselAdapter,
            cartTitleAdapter,
            cartCarouselAdapter,
            favsTitleAdapter,
            favsCarouselAdapter,
            sectionAdapter,
            mainAdapter,
            progressAdapter
        )

        (viewBinding.recyclerView.layoutManager as LinearLayoutManager).let {
            // Dividers and headers are drawn only for the main item list, including after its last
            // item; the other sections get none.
            val divider = SectionDividerDecoration(
                divider = ContextCompat.getDrawable(requireActivity(), R.drawable.divider_light),
                orientation = it.orientation,
                drawHeaders = true,
                drawLastItem = true,
            )
            divider.addSection(mainAdapter)
            viewBinding.recyclerView.addItemDecoration(divider)
        }

        // Handles section clicks while the view is started
        viewLifecycleOwner.lifecycleScope.launch {
            // Every collection below is cancelled when the view stops and started again on the
            // next start, so no click or update is handled off screen.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // A new collector is built for each banner click and invoked at once with it.
                launch { bannerAdapter.clickEvents.collect { BannerCollector(this@HomeFragment)(it) } }
                launch {
                    homeButtonAdapter.buttonClicks.collect { (button, position) -> onHomeButtonClick(button, position) }
                }
                launch {
                    thanksAdapter.clicks.collect { (thanks, position) -> onThanksClick(thanks, position) }
                }
                // The sections' content: the shop's banners, home buttons and thanks.
                launch { (viewModel.appContent as Flow<Resource<List<DiffItem>>>).collect(BannersCollector(this@HomeFragment)) }
                // Each resource from the last viewed feature is passed untyped to a fresh
                // collector bound to this fragment.
                launch { viewModel.lastViewedFeature.collect { HomeResourceCollector(this@HomeFragment)(it as Resource<Any?>) } }
                launch { (viewModel.storeContent as Flow<Resource<List<DiffItem>>>).collect(ThanksCollector(this@HomeFragment)) }
                // The acquaintance tasks: their card while some is not done; a tap opens them.
                launch { viewModel.appData.collect { AcquaintancesResourceHandler(it as Resource<List<Acquaintance>>, this@HomeFragment).handle() } }
                // Any click on the acquaintance card opens the same destination; the clicked value
                // is not used.
                launch { categoryAdapter.clicks.collect { findNavController().navigate(ActionOnlyNavDirections(R.id.action_to_acquaintance)) } }
                // The pharmacist's advices; a tap opens the advice.
                launch { viewModel.advices.collect { AdvicesResourceHandler(it, this@HomeFragment).handle() } }
                launch { newsAdapter.clickFlow.collect { PharmacistAdviceNavigator(this@HomeFragment)(it) } }
                // The items that wait for the client's review; a star or a tap opens the review.
                launch { viewModel.itemsForReview.collect { HomeDataCollector(this@HomeFragment)(it as Resource<Any?>) } }
                // The first value of each rating change is cast to an item for review and paired
                // with the second value before the navigator runs.
                launch { recentAdapter.ratingChangeFlow.collect { ReviewItemNavigator(this@HomeFragment)(KeyValuePair(it.first as ItemForReview, it.second)) } }
                // What the client saved.
                launch { viewModel.client.collect { if (it.isSuccess || it.data != null) shortcutAdapter.setItem(it.data) } }
                // The client's current orders; a tap opens the order.
                launch {
                    viewModel.orders.collect {
                        // A single order fills the row's width.
                        if (it.isSuccess || it.data != null) offersAdapter.apply { fullWidth = it.data?.size == 1 }.submitItems(it.data, null)
                    }
                }
                // "Tell friends": the shop's text goes to the share sheet.
                launch { (viewModel.shareEvents as Flow<Resource<Parameter>>).collect (ShareCollector(this@HomeFragment)) }
                // Each clicked value is cast to an order before the navigation helper runs with
                // it.
                launch { offersAdapter.clickFlow.collect { NavigateOrderDetailsLambda(this@HomeFragment)(it as Order) } }
                // The orders on the map: shown while the client has orders; a tap opens them.
                launch { viewModel.isOrdersVisible.collect { ordersOnMapAdapter.setShown(it, false) } }
                launch { ordersOnMapAdapter.clicks.collect { NavigateMelveRixFlow(this@HomeFragment) } }
            }
        }
    }


    override fun setListening(isListening: Boolean) {
        // Chooses the microphone-to-record animation when listening starts and the reverse when it
        // stops; the non-null assertion throws if the drawable cannot be loaded.
        val vector = AnimatedVectorDrawableCompat.create(
            requireContext(),
            if (isListening) R.drawable.avd_voice_to_record else R.drawable.avd_record_to_voice
        )!!
        viewBinding.search.micIcon.setImageDrawable(vector)
        vector.start()
    }


    /**
     * Opens search with the recognised phrase and the flag true, then reports a voice search
     * transition from the main screen.
     */
    override fun onSpeechResult(result: String) {
        findNavController().navigate(HomeFragmentDirections.homeToSearch(result, true))
        AnalyticsReporter.reportEvent(
            AnalyticsEvent(
                "Переход_в_поиск_товаров",
                bundleOf(
                    "Экран" to "Главный",
                    "Тип_перехода" to "Голосовой поиск"
                )
            )
        )
    }


    /**
     * Reading this property has side effects: it expands the app bar and scrolls the list to its
     * first item, and it always returns true.
     */
    override val isVoiceSearchAvailable: Boolean get() {
        viewBinding.appBar.setExpanded(true)
        (viewBinding.recyclerView.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(0, 0)
        return true
    }


    /**
     * Favorites are pushed to the same three adapters as cart quantities, so hearts stay in step
     * across the carousels and the main list.
     */
    override fun submitStores(favsItems: List<FavoriteItem>) {
        cartAdapter.updateFavorites(favsItems)
        favsAdapter.updateFavorites(favsItems)
        mainAdapter.updateFavorites(favsItems)
    }
}
