package com.quarovex.saas.ma.ui.orders

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.delegate.viewBinding
import app.flow4.OrdersFragmentArgs
import app.flow4.ViewLifecycleCollector
import app.orders.list.OrderListFragment
import app.orders.ui.OrderedItemsFragment
import com.google.android.material.tabs.TabLayoutMediator
import com.quarovex.core.ui.widget.OnScrollListener
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.databinding.FragmentOrdersBinding
import kotlinx.coroutines.launch
import voicesearch.SpeechSearchFragment

/**
 * The client's orders in two tabs: the orders list ("list") and the items ordered before
 * ("items"). The tabs share the orders view model, scoped to this destination; the tab to open
 * comes from the arguments.
 */
class OrdersFragment(
    val viewModelFactory: ViewModelProvider.Factory,
) : SpeechSearchFragment(false), OnScrollListener {

    val binding: FragmentOrdersBinding by viewBinding(FragmentOrdersBinding::bind)

    private val args: OrdersFragmentArgs by navArgs()

    override val layoutId: Int
        get() = R.layout.fragment_orders

    override val primaryName: String
        get() = "Мои заказы"

    override val secondaryName: String
        get() = if (view == null || binding.pager.currentItem == 0) "Заказы" else "Товары"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.pager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = tabNames.size

            override fun createFragment(position: Int): Fragment =
                if (position == 0) OrderListFragment(viewModelFactory) else OrderedItemsFragment(viewModelFactory)
        }
        TabLayoutMediator(binding.tabs, binding.pager) { tab, position ->
            tab.setText(if (position == 0) R.string.tab_orders_list else R.string.tab_orders_items)
        }.attach()
        if (savedInstanceState == null) showTab(args.tab)
        viewLifecycleOwner.lifecycleScope.launch {
            ViewLifecycleCollector(this@OrdersFragment, Lifecycle.State.STARTED, this@OrdersFragment).invoke()
        }
    }

    /** Opens the tab named [source] ("list" or "items"); an unknown name opens the list. */
    fun showTab(source: String) {
        binding.pager.setCurrentItem(tabNames.indexOf(source).coerceAtLeast(0), false)
    }

    /** The tab bar lifts above the list once the list is scrolled. */
    override fun onScrollOffsetChanged(offset: Int) {
        binding.tabs.elevation = if (offset > 0) resources.getDimension(R.dimen.base_15) / 4 else 0f
    }

    companion object {
        val tabNames = listOf("list", "items")
    }
}
