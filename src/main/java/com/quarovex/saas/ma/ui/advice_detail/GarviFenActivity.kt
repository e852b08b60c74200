package com.quarovex.saas.ma.ui.advice_detail

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.navArgs
import app.cart.CartViewModel
import app.di2.GlobalViewModelFactory
import com.quarovex.saas.ma.databinding.ActivityGarviFenBinding
import garvifen.AdviceSectionAdapter
import garvifen.GarviFenActivityArgs
import garvifen.GarviFenViewModel
import garvifen.RepeatOnLifecycleCollector
import garvifen.RotateYPageTransformer
import javax.inject.Inject
import kotlinx.coroutines.launch
import voicesearch.InjectingActivity

/**
 * The pharmacist's advices as stories: one page per advice, starting at the one the caller opened
 * (current_id) and paging on through its neighbours, all advices or the favourites only (favsOnly).
 */
class GarviFenActivity : InjectingActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var globalViewModelFactory: GlobalViewModelFactory

    override val screenTitle = "Совет провизора"

    val binding by lazy { ActivityGarviFenBinding.inflate(layoutInflater) }

    val viewModel by viewModels<GarviFenViewModel> { viewModelFactory }

    /**
     * The activity-wide cart view model: favourite changes made here go out on its actions, where
     * the advices list picks them up.
     */
    val pagerViewModel = viewModels<CartViewModel> { globalViewModelFactory }

    val garviFenArgs = navArgs<GarviFenActivityArgs>()

    val pagerAdapter by lazy { AdviceSectionAdapter() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.viewPager.adapter = pagerAdapter
        binding.viewPager.setPageTransformer(RotateYPageTransformer())
        // The collectors run while the screen is started; they stop on stop and start again.
        lifecycleScope.launch {
            RepeatOnLifecycleCollector(this@GarviFenActivity, Lifecycle.State.STARTED, this@GarviFenActivity).run()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.viewPager.adapter = null
    }
}
