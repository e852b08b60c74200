/*
 * Hosts a store-address search screen, with a SearchView in the options menu and a list made of
 * several concatenated sections below it. The query text is state shared across the lifecycle:
 * onCreate restores it from the saved bundle, onCreateMenu puts it into the SearchView, the view
 * model's query flow keeps it current, and onSaveInstanceState writes it back. The menu exists
 * only after onViewCreated registers this fragment as a MenuProvider, so the search view and its
 * collectors are set up in onCreateMenu, apart from the list.
 */
package com.quarovex.saas.ma.ui.stores_search_suggestions

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.core.view.MenuProvider
import androidx.core.view.children
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.DimensionUtils
import app.delegate.viewBinding
import app.errors.isLowEndDevice
import app.items.FocusSection
import app.items.StateSection
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.databinding.FragmentStoresSearchSuggestionsBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import store.search.suggestions.NoticeAdapterDelegate
import store.search.suggestions.StoresSearchViewModel
import store.search.suggestions.SuggestionsSection
import store.search.suggestions.FragmentStartCollector
import store.search.suggestions.FragmentViewStartCollector
import store.search.suggestions.StoresSearchFunction
import app.ui.SectionDividerDecoration
import voicesearch.SpeechSearchFragment

class StoresSearchSuggestionsFragment(
    val viewModelFactory: ViewModelProvider.Factory
) : SpeechSearchFragment(false), MenuProvider {

    val viewModel by viewModels<StoresSearchViewModel> { viewModelFactory }
    private val binding by viewBinding(FragmentStoresSearchSuggestionsBinding::bind)

    /**
     * Latest search text. It is null until it is restored or emitted, and it is saved under
     * STATE_QUERY so that it survives recreation.
     */
    var query: String? = null
    var searchView: SearchView? = null
    /**
     * Job started by onCreateMenu, kept so that a later menu creation can cancel it first.
     */
    private var searchJob: Job? = null

    val headerAdapter by lazy {
        StoresSearchFunction(this, 1)() as StateSection
    }

    val suggestionsAdapter by lazy {
        NoticeAdapterDelegate()
    }

    val stateAdapter by lazy {
        SuggestionsSection()
    }

    override val layoutId: Int get() = R.layout.fragment_stores_search_suggestions
    override val primaryName: String? get() = "\u041f\u043e\u0438\u0441\u043a \u0430\u0434\u0440\u0435\u0441\u0430 \u0430\u043f\u0442\u0435\u043a\u0438"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        query = savedInstanceState?.getString(STATE_QUERY)
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.menu_addresses_suggests, menu)

        val searchView =
            menu.findItem(R.id.action_search)?.actionView as SearchView
        searchView.setIconifiedByDefault(false)
        searchView.isIconified = false

        // Leave room for the navigation icon and every other visible menu item
        val context = requireContext()
        // At density 2 with a 720 px screen and three visible items, this gives 720 - 112 - 2 * 96
        // = 416 px.
        searchView.maxWidth = DimensionUtils.screenWidth(context) -
                DimensionUtils.dp(56) -
                (menu.children.filter { it.isVisible }.toList().size - 1) *
                DimensionUtils.dp(48)

        // Puts saved text back only when there is some. Submit is false, so restoring the text
        // does not run a search.
        if (!query.isNullOrEmpty()) {
            searchView.clearFocus()
            searchView.setQuery(query, false)
        }

        this.searchView = searchView

        // The menu can be created more than once, and each creation would otherwise add another
        // pair of collectors. The job runs in the view's lifecycle scope, so it also ends with the
        // view.
        searchJob?.cancel()
        searchJob = viewLifecycleOwner.lifecycleScope.launch {
            // The search view's query, now that the field exists.
            launch { FragmentStartCollector(this@StoresSearchSuggestionsFragment, Lifecycle.State.STARTED, this@StoresSearchSuggestionsFragment)() }
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.queryFlow
                    .collect {
                        query = it
                    }
            }
        }
    }

    /**
     * Returns false for every item and handles none of them.
     */
    override fun onMenuItemSelected(menuItem: MenuItem) = false

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString(STATE_QUERY, query)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super<SpeechSearchFragment>.onViewCreated(view, savedInstanceState)
        // Tied to the view lifecycle, so the menu and its search view are removed along with the
        // view.
        requireActivity().addMenuProvider(this, viewLifecycleOwner, Lifecycle.State.CREATED)
        if (requireContext().isLowEndDevice) {
            binding.recyclerView.itemAnimator = null
        }
        // Rows appear in this order: FocusSection, suggestions, state section, and headerAdapter
        // last.
        binding.recyclerView.adapter =
            ConcatAdapter(
                FocusSection(),
                suggestionsAdapter,
                stateAdapter,
                headerAdapter
            )
        val divider =
            ContextCompat.getDrawable(requireActivity(), R.drawable.divider_light_with_inset)
        val decoration = SectionDividerDecoration(
            divider,
            (binding.recyclerView.layoutManager as LinearLayoutManager).orientation,
            false,
            true
        )
        // The divider decoration is registered for stateAdapter only.
        decoration.addSection(stateAdapter)
        binding.recyclerView.addItemDecoration(decoration)
        // The suggestions are collected while the view is at least STARTED.
        viewLifecycleOwner.lifecycleScope.launch {
            FragmentViewStartCollector(this@StoresSearchSuggestionsFragment, Lifecycle.State.STARTED, this@StoresSearchSuggestionsFragment, view)()
        }
    }

    private companion object {
        private const val STATE_QUERY = "STATE_QUERY"
    }
}
