/*
 * Shows a pull-to-refresh list built from one ConcatAdapter that chains a state row, a
 * GoodsInfoAdapter header, a GoodsAdapter and a trailing loader section. A swipe asks the view
 * model to refresh, and while the view is started its loading flow drives the refresh spinner. A
 * second coroutine runs GoodsLifecycleCollector over the same started window.
 */
package com.quarovex.saas.ma.ui.goods

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.ConcatAdapter
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.databinding.FragmentGoodsBinding
import com.quarovex.core.ui.widget.SpacingItemDecoration
import app.common.DimensionUtils
import app.goods.ui.GoodsAdapter
import app.goods.ui.GoodsInfoAdapter
import app.goods.ui.GoodsViewModel
import app.goods.ui.GoodsFragmentLambda
import app.goods.ui.GoodsLifecycleCollector
import app.items.StateSection
import app.items.StateTexts
import kotlinx.coroutines.launch
import app.delegate.viewBinding
import voicesearch.SpeechSearchFragment

/**
 * The factory arrives through the constructor, so a FragmentFactory has to supply it; Android's
 * default re-creation calls a no-argument constructor.
 */
class GoodsFragment constructor(
    val viewModelFactory: ViewModelProvider.Factory
) : SpeechSearchFragment(false) {

    override val primaryName: String
        get() = "Мегатовары"

    override val layoutId: Int
        get() = R.layout.fragment_goods

    val viewModel by viewModels<GoodsViewModel> { viewModelFactory }
    private val viewBinding by viewBinding(FragmentGoodsBinding::bind)
    /**
     * Exposes the private binding for reading from outside the class.
     */
    val binding: FragmentGoodsBinding
        get() = viewBinding
    /**
     * The adapters are lazy on the fragment rather than the view, so a recreated view gets the
     * same adapter instances again.
     */
    private val headerAdapter by lazy { GoodsInfoAdapter() }
    val footerAdapter by lazy { GoodsAdapter(false) }
    /**
     * Built by invoking GoodsFragmentLambda with this fragment and 1, and the result is used as
     * the StateSection at the end of the list.
     */
    val loaderAdapter by lazy { GoodsFragmentLambda(this, 1).invoke() as StateSection }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBinding.refreshLayout.apply {
            // A swipe only asks for a refresh; the spinner itself follows the loading flow
            // collected in bindViewModel.
            setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.red))
            setOnRefreshListener {
                viewModel.refreshData()
            }
        }

        viewBinding.recyclerView.apply {
            // Rows appear in argument order: a new StateSection, then the header, then the
            // GoodsAdapter rows, then the loader section.
            adapter = ConcatAdapter(StateSection(StateTexts()), headerAdapter, footerAdapter, loaderAdapter)
            // Both spacing values are 16dp converted to pixels by DimensionUtils.dp.
            addItemDecoration(SpacingItemDecoration(DimensionUtils.dp(16), DimensionUtils.dp(16), 1))
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                bindViewModel()
            }
        }
        // This runs in its own coroutine because bindViewModel suspends for as long as it collects
        // and would block anything placed after it.
        viewLifecycleOwner.lifecycleScope.launch {
            // The goods list, its clicks and its load states, while the view is started.
            GoodsLifecycleCollector(this@GoodsFragment, Lifecycle.State.STARTED, this@GoodsFragment).invoke()
        }
    }

    private suspend fun bindViewModel() {
        viewModel.loading.collect {
            viewBinding.refreshLayout.isRefreshing = it
        }
    }
}
