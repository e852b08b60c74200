package com.quarovex.saas.ma.ui.specials

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.core.view.MenuProvider
import androidx.paging.PagingData
import androidx.recyclerview.widget.ConcatAdapter
import app.cart.CartViewModel
import app.delegate.viewBinding
import app.di2.GlobalViewModelFactory
import app.items.DiffItem
import app.items.StateSection
import app.specials.FragmentLambda
import app.specials.LifecycleSpecialLambda
import app.specials.LoadStatesHandler
import app.specials.ScrollOffsetListener
import app.specials.SearchFlowStarter
import app.specials.SpecialsAdapter
import app.specials.SpecialsFlowStarter
import app.specials.SpecialsViewModel
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.databinding.FragmentSpecialsBinding
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import voicesearch.SpeechSearchFragment

/**
 * Мегасоветы: все или избранные (вкладки), с поиском по названию. Отметка «избранное» на одном
 * экране доходит до других через общую модель корзины.
 */
class SpecialsFragment(val viewModelFactory: ViewModelProvider.Factory) : SpeechSearchFragment(), MenuProvider {

    /** Set by SpecialsFragmentProvider after construction; serves the activity-wide cart view model. */
    lateinit var globalViewModelFactory: GlobalViewModelFactory

    val cartViewModel: CartViewModel by viewModels(ownerProducer = { requireActivity() }, factoryProducer = { globalViewModelFactory })

    val binding by viewBinding(FragmentSpecialsBinding::bind)

    val viewModel: SpecialsViewModel by viewModels { viewModelFactory }

    val pagingAdapter by lazy { SpecialsAdapter(false) }

    val footerAdapter by lazy { FragmentLambda(this, 2).invoke() as StateSection }

    var scrollOffset = 0

    var searchQuery = ""

    private var searchJob: Job? = null

    override val layoutId: Int
        get() = R.layout.fragment_specials

    override val primaryName: String
        get() = "Мегасоветы"

    override val secondaryName: String
        get() = if (viewModel.favoriteState.value == true) "Избранные" else "Все"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().addMenuProvider(this, viewLifecycleOwner, Lifecycle.State.RESUMED)
        with(binding) {
            tabs.addTab(tabs.newTab().setText(R.string.tab_specials_all), viewModel.favoriteState.value != true)
            tabs.addTab(tabs.newTab().setText(R.string.tab_specials_favorite), viewModel.favoriteState.value == true)
            recyclerSpecials.adapter = ConcatAdapter(pagingAdapter, footerAdapter)
            recyclerSpecials.addOnScrollListener(ScrollOffsetListener(this@SpecialsFragment))
            swipeRefresh.setOnRefreshListener { pagingAdapter.refresh() }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            SpecialsFlowStarter(this@SpecialsFragment, Lifecycle.State.STARTED, this@SpecialsFragment).start()
        }
        viewLifecycleOwner.lifecycleScope.launch {
            pagingAdapter.differ.loadStateFlow.onEach(LoadStatesHandler(this@SpecialsFragment)::invoke).launchIn(this)
            // A favourite changed on another screen shows here too.
            @Suppress("UNCHECKED_CAST")
            cartViewModel.events.onEach { LifecycleSpecialLambda(this@SpecialsFragment).invoke(it as Pair<Any?, Any?>) }
                .launchIn(this)
        }
    }

    /** The app bar is raised once the list is scrolled. */
    fun setSearchActivated(offset: Int) {
        binding.appbar.isActivated = offset > 0
    }

    suspend fun submitData(data: PagingData<Any>) {
        @Suppress("UNCHECKED_CAST")
        pagingAdapter.submitPagingData(data as PagingData<DiffItem>)
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.menu_specials, menu)
        val searchView = menu.findItem(R.id.action_search).actionView as SearchView
        searchView.queryHint = getString(R.string.hint_search_specials)
        if (searchQuery.isNotEmpty()) searchView.setQuery(searchQuery, false)
        searchJob?.cancel()
        searchJob = viewLifecycleOwner.lifecycleScope.launch {
            SearchFlowStarter(this@SpecialsFragment, Lifecycle.State.STARTED, searchView, this@SpecialsFragment).start()
        }
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean = false
}
