/*
 * Shows features in a three-column grid, with a state header section placed above the paged
 * feature list through a ConcatAdapter. While the view is STARTED, paging data flows from
 * FeaturesViewModel into FeaturesAdapter, and the adapter's load states flow back to the view
 * model. A second coroutine hands the rest of the view's event collection to
 * RepeatOnLifecycleCollector. When the view is destroyed, the id of the first loaded feature is
 * saved in viewModelScope, so the save can finish after the view is gone.
 */
package com.quarovex.saas.ma.ui.features

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import app.common.dpToPx
import app.delegate.viewBinding
import app.errors.isLowEndDevice
import app.items.StateSection
import app.navigation2.FeaturesStateProvider
import app.navigation2.RepeatOnLifecycleCollector
import app.navigation2.SaveLastViewedFeature
import com.quarovex.data.valueobject.Feature
import com.quarovex.saas.ma.databinding.FragmentFeaturesBinding
import app.navigation2.FeaturesAdapter
import app.navigation2.FeaturesSpanSizeLookup
import app.navigation2.FeaturesViewModel
import com.quarovex.saas.directions.R
import javax.inject.Inject
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.ui.GridSpacingItemDecoration
import voicesearch.SpeechSearchFragment

class FeaturesFragment @Inject constructor(
    val viewModelFactory: ViewModelProvider.Factory,
) : SpeechSearchFragment(false) {

    val viewModel by viewModels<FeaturesViewModel> { viewModelFactory }

    private val viewBinding by viewBinding(FragmentFeaturesBinding::bind)

    /**
     * The provider is invoked and its result is cast to StateSection. Being lazy, it is built on
     * first use in onViewCreated.
     */
    val headerAdapter by lazy { FeaturesStateProvider(this, 1)() as StateSection }
    val featuresAdapter by lazy { FeaturesAdapter() }

    override val layoutId: Int = R.layout.fragment_features

    override val primaryName: String = "Что нового?"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // No item animations on low-end devices
        if (requireContext().isLowEndDevice) viewBinding.secondRecyclerView.itemAnimator = null
        with(viewBinding) {
            // Three spans per row; FeaturesSpanSizeLookup gets the binding and the fragment to
            // decide each position's span.
            secondRecyclerView.layoutManager = GridLayoutManager(requireContext(), 3).apply {
                spanSizeLookup = FeaturesSpanSizeLookup(this@with, this@FeaturesFragment)
            }
            // 8dp spacing for a 3-column grid; the column count here must match the
            // GridLayoutManager's 3.
            secondRecyclerView.addItemDecoration(
                GridSpacingItemDecoration(8.dpToPx, 8.dpToPx, 3)
            )
            // The header comes first, so feature rows sit after the header's items in the
            // recycler's positions.
            secondRecyclerView.adapter =
                ConcatAdapter(headerAdapter, featuresAdapter)
        }
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // UNDISPATCHED runs each collector up to its first suspension at once, so both
                // subscribe before the block goes on.
                launch(
                    start = CoroutineStart.UNDISPATCHED
                ) {
                    // collectLatest cancels an unfinished submission when newer PagingData
                    // arrives.
                    viewModel.pagingData.collectLatest { data -> featuresAdapter.submitPagingData(data) }
                }
                launch(
                    start = CoroutineStart.UNDISPATCHED
                ) {
                    featuresAdapter.differ.loadStateFlow.collect { loadStates ->
                        viewModel.onFeatureConditionsSubmitted(loadStates)
                    }
                }
            }
        }
        // This coroutine is separate from the repeatOnLifecycle block above and passes its own
        // scope to the collector.
        viewLifecycleOwner.lifecycleScope.launch {
            // Taps open the feature and load states drive the header while the view is STARTED.
            RepeatOnLifecycleCollector(this@FeaturesFragment, Lifecycle.State.STARTED, this@FeaturesFragment)(this)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Index 0 is the first item of featuresAdapter, not of the header. A null entry gives a
        // null id, and then nothing is saved.
        if (featuresAdapter.differ.snapshot().isNotEmpty()) {
            val shownFeatureId = (featuresAdapter.getItemAt(0) as Feature?)?.id
            if (shownFeatureId != null) {
                // Launched in viewModelScope on Dispatchers.IO, so the save is not cancelled with
                // the view's lifecycle.
                viewModel.viewModelScope.launch(
                    viewModel.viewModelScope.coroutineContext + Dispatchers.IO
                ) {
                    SaveLastViewedFeature(viewModel, shownFeatureId)(this)
                }
            }
        }
    }


}
