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
import app.navigation.isLowEndDevice
import app.navigation2.FeaturesAdapter
import app.navigation2.FeaturesSpanSizeLookup
import app.navigation2.FeaturesViewModel
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.databinding.FragmentFeaturesBinding
import javax.inject.Inject
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.ui.SpacingItemDecoration2
import voicesearch.SpeechSearchFragment

class FeaturesFragment @Inject constructor(
    private val viewModelFactory: ViewModelProvider.Factory,
) : SpeechSearchFragment(false) {

    private val viewModel by viewModels<FeaturesViewModel> { viewModelFactory }

    private val viewBinding by viewBinding(FragmentFeaturesBinding::bind)

    private val headerAdapter by lazy { createHeaderAdapters() }
    private val featuresAdapter by lazy { FeaturesAdapter() }

    override fun getLayoutId(): Int = R.layout.fragment_features

    override fun getPrimaryName(): String = "Что нового?"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // No item animations on low-end devices
        if (isLowEndDevice(requireContext())) viewBinding.secondRecyclerView.itemAnimator = null
        with(viewBinding) {
            // Three spans per row. FeaturesSpanSizeLookup decides how many of them each item
            // spans.
            secondRecyclerView.layoutManager = GridLayoutManager(requireContext(), 3).apply {
                spanSizeLookup = FeaturesSpanSizeLookup(this@with, this@FeaturesFragment)
            }
            // The column count of 3 must match the grid's span count, or the 8dp spacing lands on
            // the wrong edges.
            secondRecyclerView.addItemDecoration(
                SpacingItemDecoration2(8.dpToPx, 8.dpToPx, 3)
            )
            // Header items come first, so feature positions in the combined list are offset by the
            // header count.
            secondRecyclerView.adapter =
                ConcatAdapter(headerAdapter, featuresAdapter)
        }
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // UNDISPATCHED starts collecting at once in the current frame rather than after a
                // dispatch, so no early emission waits for a later frame.
                launch(
                    start = CoroutineStart.UNDISPATCHED
                ) {
                    // collectLatest cancels an unfinished submitData when a newer PagingData
                    // arrives.
                    viewModel.featuresFlow.collectLatest { data -> featuresAdapter.submitData(data) }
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
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // getItem(0) is only valid when the snapshot has an item. It may still return null for a
        // placeholder, which the null check covers.
        if (featuresAdapter.differ.snapshot().isNotEmpty()) {
            val shownFeatureId = featuresAdapter.getItem(0)?.id
            if (shownFeatureId != null) {
                // This runs on viewModelScope rather than the view lifecycle, so the save is not
                // cancelled when the view is torn down. Adding Dispatchers.IO replaces only the
                // dispatcher and keeps the scope's job.
                viewModel.viewModelScope.launch(
                    viewModel.viewModelScope.coroutineContext + Dispatchers.IO
                ) {
                    viewModel.saveLastViewedFeature(shownFeatureId)
                }
            }
        }
    }


}
