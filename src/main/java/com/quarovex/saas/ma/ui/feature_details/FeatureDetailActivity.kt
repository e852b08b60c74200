/*
 * Shows features as slides in a ViewPager, feeding paged data from FeaturesViewModel into a
 * FeatureSectionAdapter. The current page lives in the view model's pagePositionLive: swipes write
 * it, and a collector jumps the pager to it, so pager and view model stay in step. While the
 * activity is at least STARTED, the adapter's viewed, next, previous and close events come back
 * here and move the pager or end the activity. onStart re-applies the feature id from the
 * navigation args on every start.
 */
package com.quarovex.saas.ma.ui.feature_details

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.navArgs
import app.common.viewBinding
import garvifen.RotateYPageTransformer
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.databinding.ActivityGarviFenBinding
import featuredetails.FeatureDetailArgs
import featuredetails.FeatureSectionAdapter
import featuredetails.FeaturesViewModel
import featuredetails.MarkFeatureViewed
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import views.registerPageChangeCallback
import voicesearch.InjectingActivity

class FeatureDetailActivity : InjectingActivity() {

    /**
     * Read by the viewModels delegate, so it must be injected before viewModel is first touched in
     * onCreate.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override val screenTitle = "Что нового"

    private val viewBinding by viewBinding(ActivityGarviFenBinding::bind)

    private val viewModel by viewModels<FeaturesViewModel> { viewModelFactory }

    val args: FeatureDetailArgs by navArgs()

    /**
     * A single adapter is shared by the pager and every collector below; its flows only emit while
     * they are being collected.
     */
    private val adapter by lazy { FeatureSectionAdapter() }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_garvi_fen)

        viewBinding.viewPager.adapter = adapter
        viewBinding.viewPager.setPageTransformer(RotateYPageTransformer())
        // A position is written only when it differs, so the collector that calls setCurrentItem
        // is not fed back the page the pager already shows.
        viewBinding.viewPager.registerPageChangeCallback { position, positionOffset, positionOffsetPixels ->
            if (viewModel.pagePositionLive.value != position){
                viewModel.pagePositionLive.value = position
            }
        }

        // repeatOnLifecycle cancels all child collectors on STOP and launches them again on each
        // START.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Init features by the list of viewed features
                launch {
                    viewModel.viewedFeaturesLoadFlow.collectLatest { viewedFeatures ->
                        adapter.viewedFeaturesList = viewedFeatures
                    }
                }
                // Scroll to curr position
                launch {
                    // Passing false jumps to the page without a smooth-scroll animation.
                    viewModel.pagePositionLive.asFlow().collectLatest { pos ->
                        viewBinding.viewPager.setCurrentItem(pos, false)
                    }
                }

                // The pages, from the feature opened on; a page shown for the first time is marked
                // viewed, the last slide moves on and a swipe down closes.
                launch { viewModel.pagedFeatures.collectLatest { adapter.submitPagingData(it) } }
                launch { adapter.featureViewedFlow.collect { MarkFeatureViewed(viewModel, it).markViewed() } }
                // With 5 pages, on page 3 the check 3+1<5 moves to page 4; on page 4, 4+1<5 fails
                // and the activity finishes.
                launch { adapter.nextFeatureFlow.collect { if (viewBinding.viewPager.currentItem + 1 < adapter.itemCount) viewBinding.viewPager.currentItem += 1 else finish() } }
                // On the first page a previous request does nothing.
                launch { adapter.prevFeatureFlow.collect { if (viewBinding.viewPager.currentItem > 0) viewBinding.viewPager.currentItem -= 1 } }
                launch { adapter.closeFlow.collect { finish() } }

                // Updates features conditions
                launch {
                    // Each load-state change sends along the items loaded so far.
                    adapter.differ.loadStateFlow.collect { loadStates ->
                        viewModel.onFeatureConditionsSubmitted(loadStates, adapter.differ.snapshot().items)
                    }
                }

            }
        }
    }

    /**
     * Runs on every start, not only the first, so featureState is reset to args.currentId whenever
     * the activity comes back to the foreground.
     */
    override fun onStart() {
        super.onStart()
        // The stories open at the feature chosen in the list.
        viewModel.featureState.value = args.currentId
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the adapter so the pager no longer holds it.
        viewBinding.viewPager.adapter = null
    }

}
