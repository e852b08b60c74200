/*
 * Builds the menu screen: one RecyclerView showing the client statistics adapter with 8 dp spacing
 * between rows. Everything else on the screen is left to MenuLifecycleCollector, which receives
 * the fragment and STARTED as its lifecycle state and reaches the views through getBinding.
 */
package com.quarovex.saas.ma.ui.menu

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import com.quarovex.saas.directions.R
import databinding.FragmentMenuBinding
import app.ui.SpacingItemDecoration
import kotlinx.coroutines.launch
import app.menu.ClientStatAdapter
import app.menu.MenuViewModel
import app.common.DimensionUtils
import app.delegate.viewBinding
import app.menu.MenuLifecycleCollector
import voicesearch.SpeechSearchFragment

class MenuFragment(
    val viewModelFactory: ViewModelProvider.Factory,
) : SpeechSearchFragment(false) {

    override val primaryName: String
        get() = "Меню"

    val viewModel: MenuViewModel by viewModels { viewModelFactory }
    val viewBinding by viewBinding(FragmentMenuBinding::bind)

    /** The menu's views, as the menu's collector reads them. */
    fun getBinding() = viewBinding

    /**
     * The adapter is a fragment field and outlives the view, so each new view wraps the same
     * instance in a fresh ConcatAdapter.
     */
    val statAdapter by lazy { ClientStatAdapter() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBinding.content.recyclerView.adapter = ConcatAdapter(statAdapter)
        // The spacing is 8 dp converted to pixels for the current screen density.
        viewBinding.content.recyclerView.addItemDecoration(SpacingItemDecoration(DimensionUtils.dpToPx(8)))

        // repeatOnLifecycle cancels the collectors when the view stops and starts them again on
        // STARTED: the rows' clicks, the client, city, statistics and unread count.
        viewLifecycleOwner.lifecycleScope.launch {
            MenuLifecycleCollector(this@MenuFragment, Lifecycle.State.STARTED, this@MenuFragment).collect()
        }
    }

    override val layoutId = R.layout.fragment_menu
}
