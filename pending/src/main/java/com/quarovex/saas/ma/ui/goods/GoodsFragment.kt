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
import decoration.SpacingItemDecoration
import extensions.dp
import app.goods.ui.GoodsAdapter
import app.goods.ui.GoodsInfoAdapter
import app.goods.ui.GoodsViewModel
import items.SectionItemsAdapter
import app.items.StateSection
import kotlinx.coroutines.launch
import viewbinding.viewBinding
import voicesearch.SpeechSearchFragment

/**
 * There is no no-arg constructor, so recreating this fragment needs a FragmentFactory that
 * supplies viewModelFactory.
 */
class GoodsFragment constructor(
    private val viewModelFactory: ViewModelProvider.Factory
) : SpeechSearchFragment(false) {

    override fun getPrimaryName(): String = "Мегатовары"

    override fun getLayoutId(): Int = R.layout.fragment_goods

    private val viewModel by viewModels<GoodsViewModel> { viewModelFactory }
    private val viewBinding by viewBinding(FragmentGoodsBinding::bind)
    private val headerAdapter by lazy { GoodsInfoAdapter() }
    private val footerAdapter by lazy { GoodsAdapter() }
    private val loaderAdapter by lazy { SectionItemsAdapter(GoodsAdapter()) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBinding.refreshLayout.apply {
            setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.red))
            setOnRefreshListener {
                viewModel.refreshData()
            }
        }

        viewBinding.recyclerView.apply {
            // Sections render in this order: state, header, goods, then the loader last.
            adapter = ConcatAdapter(StateSection(), headerAdapter, footerAdapter, loaderAdapter)
            addItemDecoration(SpacingItemDecoration(16.dp, 16.dp, 1))
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Tied to the view lifecycle, so collection never touches the binding after the view
            // is destroyed, and it restarts on every start.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                bindViewModel()
            }
        }
    }

    private suspend fun bindViewModel() {
        viewModel.loading.collect {
            // The swipe spinner follows every load, not only loads started by pulling down.
            viewBinding.refreshLayout.isRefreshing = it
        }
    }
}
