/*
 * Shows a city picker: a RecyclerView joins a focus item, a history section, a clear-history
 * header, a region and city search section and a state footer into one list. A SearchView in the
 * toolbar sends each query change into the view model's filter, and observeFlows, restarted each
 * time the activity reaches STARTED, drives the sections. The current query is saved with the
 * instance state and restored in onCreate, so onCreateMenu can reopen the search with the same
 * text.
 */
package com.quarovex.saas.ma.ui.city_choose

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.core.view.MenuProvider
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.children
import androidx.core.view.updatePadding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import app.chat.ChatButtonBindings
import app.citychoose.coroutines.CityChooseProvider
import app.citychoose.coroutines.CityHistoryViewModel
import app.citychoose.coroutines.ClearHistoryDelegate
import app.citychoose.coroutines.HistorySection
import app.citychoose.coroutines.RegionsCitiesSection
import app.citychoose.coroutines.observeFlows
import com.quarovex.saas.directions.R
import app.databinding.ActivityCityChooseBinding
import com.quarovex.saas.ma.databinding.IncludeAppBarBinding
import app.common.DimensionUtils
import app.common.viewBinding
import app.ui.SectionDividerDecoration
import app.items.FocusSection
import app.items.StateSection
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch
import voicesearch.InjectingActivity

class CityChooseActivity : InjectingActivity(), MenuProvider {

    lateinit var viewModelFactory: ViewModelProvider.Factory
    val viewModel by viewModels<CityHistoryViewModel> { viewModelFactory }

    val viewBinding by viewBinding(ActivityCityChooseBinding::bind)
    override val screenTitle: String get() = "Выбор города"
    private val appBarViewBinding by viewBinding { IncludeAppBarBinding.bind(viewBinding.root) }
    var searchQuery: String? = null

    val cityListAdapter by lazy {
        // The provider result is cast to HistorySection, so any other type throws
        // ClassCastException on first access in onCreate.
        CityChooseProvider(this, 0).invoke() as HistorySection
    }

    val headerAdapter by lazy {
        ClearHistoryDelegate()
    }

    val searchAdapter by lazy {
        RegionsCitiesSection()
    }

    val footerAdapter by lazy {
        CityChooseProvider(this, 1).invoke() as StateSection
    }

    /**
     * The map value is null when the launch intent has no extra_source extra.
     */
    override suspend fun fetchData(): Map<String, String?> = mapOf(
        "Объект первого перехода на экран" to intent.getStringExtra("extra_source")
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_city_choose)
        setSupportActionBar(appBarViewBinding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = getString(R.string.title_city_choose)
        ViewCompat.setOnApplyWindowInsetsListener(viewBinding.root) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.updatePadding(bottom = systemBars.bottom)
            insets
        }
        // Read before addMenuProvider, so the query is already set when onCreateMenu runs.
        searchQuery = savedInstanceState?.getString("state_query")
        addMenuProvider(this)
        ChatButtonBindings.bindButton(this, viewBinding.back.chatButton)
        // The adapter order fixes the order on screen: focus item, history, clear-history header,
        // search results, then footer.
        viewBinding.rvCities.adapter = ConcatAdapter(FocusSection(), cityListAdapter, headerAdapter, searchAdapter, footerAdapter)
        val drawable = ContextCompat.getDrawable(this, R.drawable.divider_light_with_inset)
        // Requires the layout to give the list a LinearLayoutManager, otherwise the cast throws.
        val orientation = (viewBinding.rvCities.layoutManager as LinearLayoutManager).orientation
        SectionDividerDecoration(drawable, orientation, false, true)
            .apply {
                // Only the history and search sections are registered with the divider decoration.
                addSection(this@CityChooseActivity.cityListAdapter)
                addSection(this@CityChooseActivity.searchAdapter)
            }
            .run(viewBinding.rvCities::addItemDecoration)
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                observeFlows(this@CityChooseActivity)
            }
        }
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.menu_searchview, menu)
        val searchItem = menu.findItem(R.id.action_search_view)
        // The non-null cast throws if the menu item or its action view is missing.
        val searchView = searchItem?.actionView as SearchView
        // Leave room for the other visible action items, 56dp each
        searchView.maxWidth = resources.displayMetrics.widthPixels -
            DimensionUtils.dpToPx(menu.children.filter { it.isVisible }.toList().size * 56)
        searchView.queryHint = getString(R.string.hint_search_city)
        // The query is restored without submitting it. The query listener is installed later,
        // inside the coroutine.
        if (!searchQuery.isNullOrEmpty()) {
            searchItem.expandActionView()
            searchView.setQuery(searchQuery, false)
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Turns the query listener into a flow. When collection is cancelled on leaving
                // STARTED, awaitClose removes the listener, and the next STARTED installs it
                // again.
                callbackFlow {
                    searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                        // Returning false leaves submit to the SearchView's own handling, so only
                        // text changes update the filter.
                        override fun onQueryTextSubmit(query: String?): Boolean = false

                        override fun onQueryTextChange(newText: String?): Boolean {
                            // A null text is sent as an empty string, so clearing the field resets
                            // the filter to empty.
                            trySend(newText.orEmpty())
                            return true
                        }
                    })
                    awaitClose { searchView.setOnQueryTextListener(null) }
                }.collect { query ->
                    searchQuery = query
                    viewModel.filter.value = query
                }
            }
        }
    }

    /**
     * Returns false for every item, so selections go to the other menu handlers.
     */
    override fun onMenuItemSelected(menuItem: MenuItem) = false

    override fun onPrepareMenu(menu: Menu) {}

    override fun onSaveInstanceState(outState: Bundle) {
        // Stores the query, possibly null, under the key that onCreate reads back after
        // recreation.
        outState.putString("state_query", searchQuery)
        super.onSaveInstanceState(outState)
    }
}
