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
import store.search.suggestions.SuggestionsAdapter
import app.ui.SectionDividerDecoration
import voicesearch.SpeechSearchFragment

/**
 * Hosts a SearchView in the toolbar menu and lists the suggestions and state sections from
 * StoresSearchViewModel. The typed query survives recreation through instance state.
 */
class StoresSearchSuggestionsFragment(
    private val viewModelFactory: ViewModelProvider.Factory
) : SpeechSearchFragment(false), MenuProvider {

    private val viewModel by viewModels<StoresSearchViewModel> { viewModelFactory }
    private val binding by viewBinding(FragmentStoresSearchSuggestionsBinding::bind)

    /**
     * Mirrors viewModel.query and is written to instance state, so the text can be put back into
     * the SearchView when the menu is rebuilt.
     */
    private var query: String? = null
    private var searchView: SearchView? = null
    private var searchJob: Job? = null

    private val headerAdapter by lazy {
        StateSection()
    }

    private val suggestionsAdapter by lazy {
        NoticeAdapterDelegate()
    }

    private val stateAdapter by lazy {
        SuggestionsAdapter(false)
    }

    override fun getLayoutId() = R.layout.fragment_stores_search_suggestions
    override fun getPrimaryName() = "\u041f\u043e\u0438\u0441\u043a \u0430\u0434\u0440\u0435\u0441\u0430 \u0430\u043f\u0442\u0435\u043a\u0438"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Null on first creation, so the search field starts empty.
        query = savedInstanceState?.getString(STATE_QUERY)
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.menu_addresses_suggests, menu)

        val searchView =
            menu.findItem(R.id.action_search)?.actionView as SearchView
        // Expanded from the start instead of collapsing to an icon.
        searchView.setIconifiedByDefault(false)
        searchView.isIconified = false

        // Leave room for the navigation icon and every other visible menu item
        val context = requireContext()
        // The "- 1" leaves out the search item itself. With three visible items, maxWidth is the
        // screen width minus 56dp minus 2 × 48dp.
        searchView.maxWidth = DimensionUtils.screenWidth(context) -
                DimensionUtils.dp(56) -
                (menu.children.filter { it.isVisible }.toList().size - 1) *
                DimensionUtils.dp(48)

        if (!query.isNullOrEmpty()) {
            searchView.clearFocus()
            // Passing false puts the restored text back without submitting it.
            searchView.setQuery(query, false)
        }

        this.searchView = searchView

        // onCreateMenu can run again whenever the menu is rebuilt, so the previous collector is
        // cancelled first to keep only one.
        searchJob?.cancel()
        searchJob = viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.query
                    .collect {
                        query = it
                    }
            }
        }
    }

    /**
     * Returns false, so menu clicks are never consumed here.
     */
    override fun onMenuItemSelected(menuItem: MenuItem) = false

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString(STATE_QUERY, query)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super<SpeechSearchFragment>.onViewCreated(view, savedInstanceState)
        // Tied to the view lifecycle, so the provider is removed when the view is destroyed.
        requireActivity().addMenuProvider(this, viewLifecycleOwner, Lifecycle.State.CREATED)
        if (requireContext().isLowEndDevice()) {
            binding.recyclerView.itemAnimator = null
        }
        // Sections appear in this order from the top, with headerAdapter last.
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
        // Dividers are drawn only between stateAdapter's items.
        decoration.addAdapter(stateAdapter)
        binding.recyclerView.addItemDecoration(decoration)
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Separate coroutines let both flows collect at the same time. Both stop whenever
                // the view drops below STARTED.
                launch {
                    viewModel.suggestionViews
                        .collect {
                            suggestionsAdapter.submitList(it)
                        }
                }
                launch {
                    viewModel.stateViews
                        .collect {
                            // One emission fills two sections at once.
                            stateAdapter.submitList(it.suggestionsSection)
                            headerAdapter.submitList(it.actionsSection)
                        }
                }
            }
        }
    }

    private companion object {
        private const val STATE_QUERY = "STATE_QUERY"
    }
}
