/*
 * Shows advices as a paged three-column grid, with a tab row that switches between all advices and
 * favourites, pull-to-refresh, and an app bar that lights up when a count is above zero. Paged
 * data comes from viewModel.pagingData. It is collected only while the view is STARTED and handed
 * to pagingDataCollector, which receives this fragment; submitData then feeds the adapter. Clicks
 * from the adapter go to navigateToGarviFen. Cart updates and onCountChanged both write
 * appbar.isActivated, so the last caller wins.
 */
package com.quarovex.saas.ma.ui.advices

import app.ui.advices.AdviceScrollListener
import app.ui.advices.AdviceSpanSizeLookup
import app.ui.advices.AdvicesAdapter
import app.ui.advices.pagingDataCollector
import app.ui.advices.AdvicesFragmentArgs
import app.ui.advices.AdvicesViewModel
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import androidx.paging.PagingData
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import app.cart.CartViewModel
import cart.UpdateCartInfo
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.databinding.FragmentAdvicesBinding
import app.common.DimensionUtils
import app.delegate.viewBinding
import app.di2.GlobalViewModelFactory
import app.items.FocusSection
import app.items.StateSection
import app.items.StateTexts
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.errors.isLowEndDevice
import app.items.DiffItem
import app.ui.SpacingItemDecoration
import app.ui.advices.favsFlagUpdater
import app.ui.advices.navigateToGarviFen
import com.google.android.material.tabs.TabLayout
import voicesearch.SpeechSearchFragment

/**
 * The factory arrives through the constructor, so a FragmentFactory must supply it; it builds only
 * AdvicesViewModel.
 */
class AdvicesFragment(
    private val viewModelFactory: ViewModelProvider.Factory
) : SpeechSearchFragment(false) {

    /**
     * Must be assigned before onCreate, because onCreate reads cartViewModel and so needs this
     * factory; otherwise it throws UninitializedPropertyAccessException.
     */
    lateinit var globalViewModelFactory: GlobalViewModelFactory

    private val viewBinding by viewBinding(FragmentAdvicesBinding::bind)

    internal val viewModel by viewModels<AdvicesViewModel> { viewModelFactory }

    /**
     * Scoped to the activity, so every fragment of that activity shares one CartViewModel
     * instance.
     */
    private val cartViewModel by viewModels<CartViewModel>({ requireActivity() }) { globalViewModelFactory }

    private val args by navArgs<AdvicesFragmentArgs>()

    /**
     * Lazy on the fragment instance, so the same adapter and its loaded pages outlive view
     * recreation.
     */
    val adviceAdapter by lazy { AdvicesAdapter() }

    /**
     * Footer section that starts with the progress indicator shown.
     */
    private val stateSection by lazy { StateSection(StateTexts().apply { showProgress = true }) }

    /**
     * Reset to 0 by submitData whenever the adapter ends up empty.
     */
    var count: Int = 0

    override val primaryName = "Советы провизора"

    @Suppress("UNCHECKED_CAST")
    suspend fun submitData(data: PagingData<*>) {
        adviceAdapter.submitPagingData(data as PagingData<DiffItem>)
        // An empty list resets the scroll state
        if (adviceAdapter.differ.itemCount == 0) {
            count = 0
            onCountChanged(0)
        }
    }

    fun getTitle(): String = primaryName

    fun getSubtitle(): String {
        // A null value counts as not selected, so null and false both give the second subtitle.
        val isSelectedAdvices = viewModel.adviceState.value
        return if (isSelectedAdvices == true) {
            "Избранные"
        } else {
            "Все советы"
        }
    }

    override val layoutId = R.layout.fragment_advices

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Collected in the fragment's scope rather than the view's, so events can arrive with no
        // view. The null check keeps viewBinding from being read then. A count of 3 activates the
        // app bar and 0 deactivates it.
        cartViewModel.actions
            .onEach { actions ->
                when (actions) {
                    is UpdateCartInfo -> {
                        if (view != null) viewBinding.appbar.isActivated = actions.count > 0
                    }
                }
            }
            .launchIn(lifecycleScope)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(viewBinding) {
            // The tab from the nav arguments is selected before the listener is attached, so this
            // first selection does not run favsFlagUpdater.
            tabsFilters.selectTab(tabsFilters.getTabAt(args.tab))
            // The second tab keeps to the favourites (favsFlagUpdater).
            tabsFilters.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    // favsFlagUpdater returns a function, which is called with the tab's index (0
                    // or 1).
                    lifecycleScope.launch { favsFlagUpdater(this@AdvicesFragment)(tab.position) }
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {}

                override fun onTabReselected(tab: TabLayout.Tab) {}
            })

            refreshLayout.setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.red))
            refreshLayout.setOnRefreshListener { adviceAdapter.refresh() }

            // On low-end devices, item animations are dropped.
            if (requireContext().isLowEndDevice) {
                list.itemAnimator = null
            }

            // Order matters for positions: the focus section is first, then the advices, then the
            // state footer last.
            list.adapter = ConcatAdapter(FocusSection(), adviceAdapter, stateSection)
            list.layoutManager = GridLayoutManager(
                requireContext(),
                SPAN_COUNT
            ).apply {
                // The lookup decides how many of the three spans each item takes.
                spanSizeLookup = AdviceSpanSizeLookup(viewBinding, this@AdvicesFragment)
            }
            list.addItemDecoration(
                SpacingItemDecoration(DimensionUtils.dp(8), DimensionUtils.dp(8), DimensionUtils.dp(8))
            )
            list.addOnScrollListener(AdviceScrollListener(this@AdvicesFragment))
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // The collectors stop when the view drops below STARTED and restart on return.
            // collectLatest cancels work on an older PagingData as soon as a newer one arrives.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewModel.pagingData.collectLatest { pagingDataCollector(this@AdvicesFragment)(it) } }
                // A tap on an advice opens its story; the favourites tab keeps to the favourites.
                launch { adviceAdapter.adviceClicks.collect(navigateToGarviFen(this@AdvicesFragment)) }
            }
        }
    }

    /**
     * Touches viewBinding, so call it only while the view exists.
     */
    fun onCountChanged(count: Int) {
        viewBinding.appbar.isActivated = count > 0
    }

    companion object {
        const val SPAN_COUNT = 3
    }
}
