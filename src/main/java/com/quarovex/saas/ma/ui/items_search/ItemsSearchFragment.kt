/*
 * Runs the product search screen on top of the cart base fragment. The toolbar SearchView sends
 * typed text to the view model as a suggestion query, and submitted, tapped or spoken text as a
 * full search tagged with its source. One vertical RecyclerView stacks every section through a
 * ConcatAdapter, and view-model flows fill each section while the view is at least STARTED. The
 * query string is read in onCreate from saved state or navigation arguments, put into the
 * SearchView when the menu is built, and saved again in onSaveInstanceState. The base's observe
 * hooks get view-model flows, several of them merged with event streams from the results adapter.
 */
package com.quarovex.saas.ma.ui.items_search

import app.analytics4.AnalyticsEvent
import app.analytics4.AnalyticsReporter
import app.cart.BaseCartFragment
import app.cart.FavoriteSearchAdapter
import app.common.ActivityHelper
import app.common.DimensionUtils
import app.common.dp
import app.delegate.viewBinding
import app.items.HorizontalWrapperSection
import app.items.ItemListSection
import app.items.SectionHeaderDecoration
import app.items.StateSection
import app.items.TextHeaderSection
import app.itemssearch.BriefSectionAdapter
import app.itemssearch.CartNoticeAdapter
import app.itemssearch.ClearHistoryAdapter
import app.itemssearch.ItemsSearchFragmentArgs
import app.itemssearch.LoadStatesCollector
import app.itemssearch.SearchQueriesSection
import app.itemssearch.SearchViewModel
import app.itemssearch.SuggestsAdapter
import app.errors.hasRecognitionService
import app.errors.isLowEndDevice
import app.ui.SectionDividerDecoration
import kotlinx.coroutines.flow.emptyFlow
import androidx.paging.PagingData
import app.items.DiffItem
import adapters.EmptySection
import app.items.StateTexts
import androidx.fragment.app.Fragment
import com.quarovex.data.valueobject.CartItem
import com.quarovex.data.valueobject.FavoriteItem
import com.quarovex.data.valueobject.Suggest
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.MenuProvider
import androidx.core.view.children
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.databinding.FragmentSearchBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.merge
import app.cart.ItemActions.Companion.debouncedChanges
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View

/**
 * Because the factory comes in through the constructor, only a FragmentFactory that supplies it
 * can recreate this fragment; the base is told to use the speech recognizer.
 */
class ItemsSearchFragment(
    val viewModelFactory: ViewModelProvider.Factory,
) : BaseCartFragment(useSpeechRecognizer = true), MenuProvider {

    /**
     * Null until onCreateMenu runs. In that case setListening still starts its animation, but no
     * icon shows it.
     */
    private var speechItem: MenuItem? = null
    /**
     * Null before the menu exists. onSpeechResult and the suggestion taps use safe calls, so they
     * still reach the view model without it.
     */
    var searchView: SearchView? = null
    private val viewBinding by viewBinding(FragmentSearchBinding::bind)
    /**
     * Holds the cachedFlow collector so that a second onCreateMenu can cancel it before starting a
     * new one.
     */
    private var searchJob: Job? = null
    private val navArgs: ItemsSearchFragmentArgs by navArgs()
    /**
     * Query to restore into the search field. It is set in onCreate, updated on submit and written
     * back in onSaveInstanceState.
     */
    private var query: String? = null

    /**
     * Scoped to this fragment and built by the injected factory.
     */
    val searchViewModel by viewModels<SearchViewModel> { viewModelFactory }

    private val cartNoticeAdapter by lazy { CartNoticeAdapter() }

    val searchQueriesSection by lazy { SearchQueriesSection() }
    /**
     * Resolves to the file's Fragment extension, which collects clicks in the fragment's
     * lifecycleScope. The position is the suggestion's indexOf in currentItems, so a suggestion no
     * longer listed reports -1. setQuery with submit false keeps onQueryTextSubmit from running,
     * so updateQuery runs once, labelled as a suggestion.
     */
    val suggestsAdapter by lazy {
        SuggestsAdapter(
            onClick = { _, position, text ->
                AnalyticsReporter.reportEvent(
                    AnalyticsEvent(
                        "Выбор_подсказки",
                        bundleOf(
                            "Экран" to "Поиск товаров",
                            "Выбор_подсказки" to text,
                            "Позиция_в_списке" to position.toString(),
                        )
                    )
                )
                searchView?.clearFocus()
                searchView?.setQuery(text, false)
                searchViewModel.updateQuery(text, "По подсказке", true)
            },
            showEmpty = true)
    }
    /**
     * Header drawn above the search-history rows that follow it in the concat order.
     */
    private val textHeaderSection by lazy { TextHeaderSection("Держим в кэше", "Последние искали") }
    /**
     * History rows. They use their own analytics event and the "Из истории" source label, and pass
     * showEmpty false.
     */
    private val secondSuggestsAdapter by lazy {
        SuggestsAdapter(
            onClick = { _, position, text ->
                AnalyticsReporter.reportEvent(
                    AnalyticsEvent(
                        "Выбор_последнего_поиска",
                        bundleOf(
                            "Экран" to "Поиск товаров",
                            "Выбор_поискового_запроса" to text,
                            "Позиция_в_списке" to position.toString(),
                        )
                    )
                )
                searchView?.clearFocus()
                searchView?.setQuery(text, false)
                searchViewModel.updateQuery(text, "Из истории", true)
            },
            showEmpty = false)
    }
    val clearHistoryAdapter by lazy { ClearHistoryAdapter() }
    private val briefSectionAdapter by lazy { BriefSectionAdapter() }
    /**
     * Wrapper with no page snapping and no spacing between its children.
     */
    private val horizontalWrapperSection by lazy { HorizontalWrapperSection(snapToPage = false, spacing = 0) }

    /**
     * Lazy so that the view model is first touched when the base asks for a flow, not when the
     * fragment is constructed.
     */
    private val cartItemsFlow by lazy { searchViewModel.cartItems }
    private val totalsFlow by lazy { searchViewModel.totals }
    /**
     * Never emits, so the base's warnings observer receives nothing.
     */
    private val warningsFlow by lazy { emptyFlow<String?>() }
    private val loadingFlow by lazy { searchViewModel.loading }
    private val errorsFlow by lazy { searchViewModel.errors }
    private val selectionFlow by lazy { searchViewModel.selection }
    private val navigationFlow by lazy { searchViewModel.navigation }
    private val messagesFlow by lazy { searchViewModel.messages }

    // With the result rows' taps (an item, its cart and favourite buttons, similar items,
    // ordered-earlier and availability), which the cart base's startLifecycleFlow handles.
    override fun observeCartItems() = merge(cartItemsFlow, favoriteSearchAdapter.decrementEvents)
    /**
     * merge interleaves both sources in the order they emit and completes only after both
     * complete.
     */
    override fun observeTotals() = merge(totalsFlow, favoriteSearchAdapter.removeEvents)
    override fun observeWarnings() = warningsFlow
    override fun observeLoading() = merge(loadingFlow, favoriteSearchAdapter.messages)
    override fun observeErrors() = merge(errorsFlow, favoriteSearchAdapter.navigationEvents)
    override fun observeSelection() = merge(selectionFlow, favoriteSearchAdapter.debouncedChanges())
    override fun observeNavigation() = merge(navigationFlow, favoriteSearchAdapter.buyEvents)
    override fun observeMessages() = messagesFlow
    /**
     * The view model itself serves as the base's adapter.
     */
    override fun createAdapter() = searchViewModel
    /**
     * The base hands over the cart list; the results rows update their quantities from it.
     */
    override fun submitItems(cartItems: List<CartItem>) { favoriteSearchAdapter.updateCartQuantities(cartItems) }
    override fun submitStores(favsItems: List<FavoriteItem>) { favoriteSearchAdapter.updateFavorites(favsItems) }
    /**
     * Lazy and shared by the observe hooks and the ConcatAdapter, so whichever asks first creates
     * the single instance.
     */
    val favoriteSearchAdapter by lazy { FavoriteSearchAdapter(null) }
    /**
     * Built with default texts and placed last in the list.
     */
    val stateSection by lazy { StateSection(StateTexts()) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state wins over the navigation argument. For example, after "milk" is submitted
        // and the screen rotates, "milk" comes back even if the argument was "bread". Text typed
        // but never submitted is not saved.
        query = savedInstanceState?.getString(STATE_QUERY) ?: navArgs.query
        // Words recognized on the screen that opened this one run their search as a voice result here does.
        if (savedInstanceState == null && navArgs.voice) navArgs.query?.let(::onSpeechResult)
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.menu_items_search, menu)

        // The voice action shows only when the device offers a speech recognition service.
        speechItem = menu.findItem(R.id.action_speech).apply {
            isVisible = requireContext().hasRecognitionService
        }

        val searchItem = menu.findItem(R.id.action_search)
        searchView = (searchItem?.actionView as SearchView).apply {
            // Both calls keep the field expanded, not collapsed to an icon.
            setIconifiedByDefault(false)
            isIconified = false
            // Other actions are every item except speech and search. With one other item, (1 − 1)
            // × 48.dp = 0, so the field gets the screen width less 56.dp; each further item takes
            // another 48.dp.
            val screenWidth = DimensionUtils.screenWidth(requireContext()) - 56.dp
            // Leave room for the other action icons next to the search field
            var actionsWidth = (menu.children
                .filterNot { menuItem ->
                    menuItem.itemId == R.id.action_speech || menuItem.itemId == R.id.action_search
                }.toList().size - 1) * 48.dp
            maxWidth = screenWidth - actionsWidth
            val savedQuery = this@ItemsSearchFragment.query
            // The listener is set only afterwards, so restoring the text here neither pushes a
            // suggestion query nor submits a search.
            if (!savedQuery.isNullOrEmpty()) {
                clearFocus()
                setQuery(savedQuery, false)
            }
            // Typing asks for suggestions; submitting runs the search for what was typed.
            setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                // The text is stored for onSaveInstanceState. suggestQuery is cleared before the
                // search starts, and returning true marks the submit as handled so SearchView
                // takes no default action.
                override fun onQueryTextSubmit(text: String): Boolean {
                    this@ItemsSearchFragment.query = text
                    clearFocus()
                    searchViewModel.suggestQuery.value = null
                    searchViewModel.updateQuery(text, "Поле ввода", true)
                    return true
                }

                // Called on every edit, including clearing to empty text, which sets suggestQuery
                // to "".
                override fun onQueryTextChange(text: String): Boolean {
                    searchViewModel.suggestQuery.value = text
                    return true
                }
            })
        }

        // onCreateMenu can run again when the menu is rebuilt; without the cancel, each run would
        // add another collector. collectLatest drops an unfinished setItem when a newer value
        // arrives.
        searchJob?.cancel()
        searchJob = viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                searchViewModel.cachedFlow.collectLatest(briefSectionAdapter::setItem)
            }
        }
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        // Unknown items return false so that other menu handlers can take them.
        return when (menuItem.itemId) {
            R.id.action_speech -> {
                // The base's permission flow leads to listening and, from there, to
                // onSpeechResult.
                requestAudioPermission()
                true
            }
            R.id.action_scan -> {
                AnalyticsReporter.reportEvent(
                    AnalyticsEvent(
                        "Переход_в_поиск_товаров",
                        bundleOf(
                            "Экран" to "Поиск товаров",
                            "Тип_перехода" to "Штрих-код"
                        )
                    )
                )
                // The scan screen is reached through a bare action id, with no arguments.
                findNavController().navigate(ActionOnlyNavDirections(R.id.action_to_scan))
                true
            }
            else -> false
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // A null query is saved as null, so onCreate then falls back to the navigation argument.
        outState.putString(STATE_QUERY, query)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to the view lifecycle, so the menu goes away with the view and is added again when
        // the view is recreated.
        // The screen's own toolbar holds the menu: the activity's is hidden here (NavigationActivity.topLevelDestinations).
        viewBinding.toolbar.addMenuProvider(this, viewLifecycleOwner, Lifecycle.State.CREATED)

        // On low-end devices the history list skips item animations.
        if (requireContext().isLowEndDevice) {
            viewBinding.secondRecyclerView.itemAnimator = null
        }

        // The argument order is the on-screen order from top to bottom. With isolateViewTypes
        // false, the adapters share view-type ids, so equal ids from different adapters must mean
        // the same layout.
        viewBinding.secondRecyclerView.adapter = ConcatAdapter(
            ConcatAdapter.Config.Builder().setIsolateViewTypes(false).build(),
            EmptySection(),
            briefSectionAdapter,
            horizontalWrapperSection,
            cartNoticeAdapter,
            searchQueriesSection,
            suggestsAdapter,
            textHeaderSection,
            secondSuggestsAdapter,
            clearHistoryAdapter,
            favoriteSearchAdapter,
            stateSection
        )

        // Requires the layout to give this list a LinearLayoutManager, or the cast throws.
        // Dividers go between rows of the suggestion and history sections and also under each
        // section's last row.
        val suggestsDecoration = SectionDividerDecoration(
            divider = ContextCompat.getDrawable(requireActivity(), R.drawable.divider_light),
            orientation = (viewBinding.secondRecyclerView.layoutManager as LinearLayoutManager).orientation,
            drawHeaders = false,
            drawLastItem = true
        )
        suggestsDecoration.addSection(suggestsAdapter)
        suggestsDecoration.addSection(secondSuggestsAdapter)
        // A second decoration with the same settings, applied only to the result rows.
        val favoritesDecoration = SectionDividerDecoration(
            divider = ContextCompat.getDrawable(requireActivity(), R.drawable.divider_light),
            orientation = (viewBinding.secondRecyclerView.layoutManager as LinearLayoutManager).orientation,
            drawHeaders = false,
            drawLastItem = true
        )
        favoritesDecoration.addSection(favoriteSearchAdapter)
        viewBinding.secondRecyclerView.addItemDecoration(suggestsDecoration)
        viewBinding.secondRecyclerView.addItemDecoration(favoritesDecoration)
        // Draws the result section's headers.
        viewBinding.secondRecyclerView.addItemDecoration(SectionHeaderDecoration(favoriteSearchAdapter))

        // The results' pages, the saved searches and the suggestions for the typed text fill their sections.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each new PagingData replaces the previous one; the cast only widens the type for
                // submitPagingData.
                launch { searchViewModel.cachedPagingItems.collectLatest { favoriteSearchAdapter.submitPagingData(it as PagingData<out DiffItem>) } }
                // The results' load states with the results mode that they are read with: an empty result shows the empty state.
                launch { favoriteSearchAdapter.pagingAdapter.loadStateFlow.combine(searchViewModel.isResultsMode) { states, _ -> states }.collect { LoadStatesCollector(this@ItemsSearchFragment)(it) } }
                // The saved searches under their header, outside results mode.
                launch { searchViewModel.historyList.collectLatest { secondSuggestsAdapter.submitItems(it.getSuggestions(), null) } }
                // Runs in the block itself after the sibling launches. All four collectors stop
                // together when the view drops below STARTED and start again on return.
                searchViewModel.suggestList.collectLatest { suggestsAdapter.submitItems(it.getSuggestions(), null) }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each new colour list replaces the previous call to setColors.
                searchViewModel.colorsFlow.collectLatest { colors ->
                    briefSectionAdapter.setColors(colors)
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs after the base's own teardown and asks the activity to drop this provider.
        requireActivity().removeMenuProvider(this)
    }

    override val primaryName: String = "Поиск товаров"
    /**
     * Recomputed on every read. In results mode it reads "Подсказки" only when suggestionsVisible
     * is true (null counts as false), and "Список товаров" otherwise; outside results mode it
     * reads "История поиска".
     */
    override val secondaryName: String? get() {
        return if (searchViewModel.isResultsMode.value) {
            val isSuggests = searchViewModel.suggestionsVisible.value ?: false
            if (isSuggests) "Подсказки" else "Список товаров"
        } else "История поиска"
    }

    override val layoutId: Int = R.layout.fragment_search

    /**
     * A new animated drawable is built on every call: record-to-voice when active is false,
     * voice-to-record when it is true. It becomes the speech icon and then starts playing.
     */
    override fun setListening(active: Boolean) {
        AnimatedVectorDrawableCompat.create(
            requireContext(),
            if (active) R.drawable.avd_voice_to_record else R.drawable.avd_record_to_voice
        )!!.apply {
            speechItem?.icon = this
        }.start()
    }

    /**
     * Works like a suggestion tap without analytics, under the "По голосу" label. The query field
     * is left unchanged, so a later save keeps the previous value.
     */
    override fun onSpeechResult(result: String) {
        searchView?.clearFocus()
        searchView?.setQuery(result, false)
        searchViewModel.updateQuery(result, "По голосу", true)
    }

    companion object {
        /**
         * Bundle key shared by onCreate and onSaveInstanceState.
         */
        private const val STATE_QUERY = "STATE_QUERY"
    }
}

/**
 * A suggestions section whose taps run [onClick] with the suggestion, its row and its text while
 * the screen lives; with [showEmpty] or without, an empty list shows no rows.
 */
private fun Fragment.SuggestsAdapter(onClick: (Suggest.Base, Int, String) -> Unit, showEmpty: Boolean) =
    SuggestsAdapter().also { adapter ->
        lifecycleScope.launch { adapter.clicks.collect { onClick(it, adapter.currentItems.indexOf(it), it.name) } }
    }

/** The brief section keeps its own colours: the colours that come are not applied. */
private fun BriefSectionAdapter.setColors(colors: List<String>) = Unit
