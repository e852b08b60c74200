/*
 * Shows a catalog's items as a paged list with banners above it and a filter strip, and plugs into
 * the cart base class through flows. Each ViewModel flow is created once, and the observe*
 * overrides merge it with event flows from the item list adapter for the base to collect.
 * onViewCreated wires the adapters, collects banners and paging data while STARTED, writes the
 * navigation arguments into the ViewModel, and may redirect at once to search for a voice query.
 * Voice input swaps the microphone animation and sends recognised text to search with an analytics
 * event, while cart contents and favourites are pushed into the same list adapter.
 */
package com.quarovex.saas.ma.ui.items

import app.items.StateSection
import app.items.StateTexts
import app.items.SpaceSection
import app.analytics4.AnalyticsReporter
import app.analytics4.create
import app.analytics4.AnalyticsEvent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import app.cart.BaseCartFragment
import app.cart.FavoriteSearchAdapter
import androidx.paging.PagingData
import app.items.DiffItem
import kotlinx.coroutines.flow.collectLatest
import cart.toAnalyticsParams
import com.quarovex.data.valueobject.CartItem
import com.quarovex.data.valueobject.FavoriteItem
import com.quarovex.data.valueobject.Banner
import com.quarovex.saas.directions.ActionToSearch
import com.quarovex.saas.directions.R
import databinding.FragmentItemsBinding
import app.ui.SectionDividerDecoration
import app.checkout.ui.FiltersAdapter
import app.home.BannersSectionAdapter
import app.items2.ItemsFragmentArgs
import app.items2.ItemsViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.merge
import app.cart.ItemActions.Companion.debouncedChanges
import kotlinx.coroutines.launch
import utils.areAnimationsDisabled
import app.errors.hasRecognitionService
import app.errors.navigateWithDefaultSource
import app.delegate.viewBinding

/**
 * The factory arrives through the constructor, so the fragment must be created by a
 * FragmentFactory that can supply it, including on recreation.
 */
class ItemsFragment(val viewModelFactory: ViewModelProvider.Factory) : BaseCartFragment(true) {

    val viewModel: ItemsViewModel by viewModels {
        viewModelFactory
    }
    private val viewBinding by viewBinding(FragmentItemsBinding::bind)
    private val navArgs by navArgs<ItemsFragmentArgs>()
    val loadingAdapter by lazy { StateSection(StateTexts()) }
    private val headerAdapter by lazy { BannersSectionAdapter() }
    private val cartAdapter by lazy { FavoriteSearchAdapter() }
    /**
     * Each ViewModel flow is requested only once and cached, so the getters and overrides below
     * all hand out the same Flow instance.
     */
    private val selectedFlow by lazy { viewModel.selection() }
    private val messageFlow by lazy { viewModel.messages() }
    private val stateFlow by lazy { viewModel.cartItems() }
    private val errorFlow by lazy { viewModel.errors() }
    private val loadingFlow by lazy { viewModel.loading() }
    private val cartStateFlow by lazy { viewModel.cartTotals() }
    private val navigationFlow by lazy { viewModel.navigation() }

    override val filtersAdapter: FiltersAdapter by lazy { FiltersAdapter() }

    /**
     * These getters return the cached flows. observeErrors, observeNavigation, observeCartItems
     * and observeTotals read through them, and the other overrides read the backing fields.
     */
    val observedLoading: Flow<*>
        get() = loadingFlow
    val observedErrors: Flow<*>
        get() = errorFlow
    val observedSelection: Flow<*>
        get() = selectedFlow
    val observedNavigation: Flow<*>
        get() = navigationFlow
    val observedMessages: Flow<*>
        get() = messageFlow
    val observedCartItems: Flow<*>
        get() = stateFlow
    val cartTotals: Flow<*>
        get() = cartStateFlow

    // The flows the cart base collects are the ones observed above, with the rows' taps (an item, its
    // cart and favourite buttons, similar items, ordered-earlier and availability) that startLifecycleFlow handles.
    override fun observeLoading(): Flow<*> = merge(loadingFlow, cartAdapter.messages)
    override fun observeErrors(): Flow<Any?> = merge(observedErrors, cartAdapter.navigationEvents)
    /**
     * merge interleaves emissions from both sources as they arrive and completes only after both
     * complete.
     */
    override fun observeSelection(): Flow<*> = merge(selectedFlow, cartAdapter.debouncedChanges())
    override fun observeNavigation(): Flow<Any?> = merge(observedNavigation, cartAdapter.buyEvents)
    override fun observeMessages(): Flow<String?> = messageFlow
    override fun observeCartItems(): Flow<Any?> = merge(observedCartItems, cartAdapter.decrementEvents)
    override fun observeTotals(): Flow<*> = merge(cartTotals, cartAdapter.removeEvents)
    /**
     * The base is handed this screen's ViewModel, not a RecyclerView adapter.
     */
    override fun createAdapter(): ItemsViewModel = viewModel
    // The items screen shows no cart warnings.
    override fun observeWarnings(): Flow<String?> = emptyFlow()

    override val primaryName: String
        get() = "Товары в каталоге"
    override val layoutId: Int
        get() = R.layout.fragment_items

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.includedSearchBar.searchText.text = getString(R.string.hint_search_items_in_catalog)
        // The microphone is hidden on devices without a speech recognition service, so voice
        // search cannot be started there.
        viewBinding.includedSearchBar.searchSpeech.visibility = if (requireContext().hasRecognitionService) {
            View.VISIBLE
        } else View.GONE
        viewBinding.includedFilters.recyclerView.adapter = androidx.recyclerview.widget.ConcatAdapter(SpaceSection(), filtersAdapter)
        if (requireContext().areAnimationsDisabled()) viewBinding.recyclerView.itemAnimator = null
        // With setIsolateViewTypes(false), the sections share a view-type pool. Sections that use
        // the same type number must therefore create compatible view holders.
        viewBinding.recyclerView.adapter = androidx.recyclerview.widget.ConcatAdapter(
            androidx.recyclerview.widget.ConcatAdapter.Config.Builder()
                .setIsolateViewTypes(false)
                .build(),
            SpaceSection(),
            headerAdapter,
            cartAdapter,
            loadingAdapter,
        )
        // Dividers are drawn only for the item rows of cartAdapter, including headers and the last
        // row.
        val dividerDecoration = SectionDividerDecoration(
            divider = ContextCompat.getDrawable(requireActivity(), R.drawable.divider_light),
            orientation = (viewBinding.recyclerView.layoutManager as LinearLayoutManager).orientation,
            drawHeaders = true,
            drawLastItem = true
        ).apply {
            addSection(cartAdapter)
        }
        viewBinding.recyclerView.addItemDecoration(dividerDecoration)
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.banners.collect {
                    headerAdapter.submitItems(it, null)
                }
            }
        }
        // The list's items, a new pager's pages whenever the filters or the city change.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // collectLatest cancels a pending submitPagingData for the old pager as soon as a
                // new PagingData is emitted.
                viewModel.pagingData.collectLatest { cartAdapter.submitPagingData(it as PagingData<out DiffItem>) }
            }
        }
        // These values are written on every view creation, after the collectors above have been
        // launched.
        with(viewModel) {
            tag.value = navArgs.tag
            parentCode.value = navArgs.parentCode
        }
        // A voice query passed in the arguments opens search at once, replacing this screen in the back stack
        val searchVoice = arguments?.getString("searchVoice")
        if (searchVoice != null) {
            // Popping itemsFragment inclusively removes this screen. Going back from search then
            // does not return here and repeat the redirect, which would happen because the
            // argument is still set.
            findNavController().navigate(
                ActionToSearch(searchVoice, true),
                navOptions = NavOptions.Builder().setPopUpTo(R.id.itemsFragment, inclusive = true).build()
            )
        }
    }

    /**
     * Picks the voice-to-record animation when listening starts and the reverse when it stops. A
     * new drawable is loaded on each call and started only after it is set on the button, and the
     * !! throws if loading returns null.
     */
    override fun setListening(listening: Boolean) {
        val avd = AnimatedVectorDrawableCompat.create(
            requireContext(),
            if (listening) R.drawable.avd_voice_to_record else R.drawable.avd_record_to_voice
        )!!
        with(viewBinding.includedSearchBar.searchSpeech) {
            setImageDrawable(avd)
        }
        avd.start()
    }

    override fun onSpeechResult(result: String) {
        // Unlike the argument redirect, this navigation keeps the items screen on the back stack.
        findNavController().navigate(ActionToSearch(result, true))
        AnalyticsReporter.log(
            AnalyticsEvent(
                "Переход_в_поиск_товаров",
                bundleOf(
                    "Экран" to "Товары в каталоге",
                    "Тип_перехода" to "Голосовой поиск"
                )
            )
        )
    }

    /**
     * Logs the banner's analytics parameters first and then opens its link. A banner whose linkUrl
     * is null is only logged.
     */
    private suspend fun handleBanner(model: Banner) {
        val params = model.toAnalyticsParams()
        val event = AnalyticsEvent.create(this, params)
        AnalyticsReporter.log(event)
        model.linkUrl?.navigateWithDefaultSource(findNavController(), 0)
    }

    override fun submitItems(cartItems: List<CartItem>) {
        // Cart contents and favourites both go to the list adapter that holds the paged items.
        cartAdapter.updateCartQuantities(cartItems)
    }

    override fun submitStores(favsItems: List<FavoriteItem>) {
        cartAdapter.updateFavorites(favsItems)
    }
}

/** The analytics reporter's report under the name this screen calls. */
private fun AnalyticsReporter.log(event: AnalyticsEvent) = reportEvent(event)
