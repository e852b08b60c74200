package com.quarovex.saas.ma.ui.menu

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.ConcatAdapter
import com.quarovex.saas.directions.R
import databinding.FragmentMenuBinding
import app.ui.SpacingItemDecoration
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.menu.ClientStatAdapter
import app.menu.MenuViewModel
import utils.dpToPx
import viewbinding.viewBinding
import voicesearch.SpeechSearchFragment

class MenuFragment(
    val viewModelFactory: ViewModelProvider.Factory,
) : SpeechSearchFragment(false) {

    override val primaryName: String
        get() = "Меню"

    private val viewModel: MenuViewModel by viewModels { viewModelFactory }
    val viewBinding by viewBinding(FragmentMenuBinding::bind)

    private val statAdapter by lazy { ClientStatAdapter() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBinding.content.recyclerView.adapter = ConcatAdapter(statAdapter)
        // Gap between items is 8 dp, converted to pixels for the current screen density.
        viewBinding.content.recyclerView.addItemDecoration(SpacingItemDecoration(dpToPx(8)))

        // repeatOnLifecycle cancels both collectors when the view stops and starts them again on
        // STARTED. Each restart collects both flows afresh.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.totalsFlow.onEach(statAdapter::setTotals).launchIn(this)
                viewModel.statsFlow.onEach(statAdapter::submitItems).launchIn(this)
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_menu
}
