/*
 * Lists earlier purchases in one RecyclerView that stacks four sections through a ConcatAdapter: a
 * focus section, the StateSection from OrderedEarlierSupplier, an OrderedItemAdapter and a footer.
 * The adapters are lazy fragment properties created on first access while the view is built, and
 * OrderedEarlierObserveCoroutine runs with the fragment whenever the view is at least STARTED.
 */
package com.quarovex.saas.ma.ui.ordered_earlier

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.ConcatAdapter
import app.ordered.earlier.OrderedEarlierFragmentArgs
import app.ordered.earlier.OrderedItemAdapter
import app.ordered.earlier.OrderedEarlierObserveCoroutine
import app.ordered.earlier.OrderedEarlierSupplier
import app.ordered.earlier.OrdersViewModel
import app.orderid.OrderAdapter
import app.common.DimensionUtils.dpToPx
import app.delegate.viewBinding
import app.items.FocusSection
import app.items.StateSection
import app.ui.SpacingItemDecoration
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.databinding.FragmentOrderedEarlierBinding
import voicesearch.SpeechSearchFragment
import kotlinx.coroutines.launch

class OrderedEarlierFragment(val viewModelFactory: ViewModelProvider.Factory) :
    SpeechSearchFragment(false) {

    val viewModel by viewModels<OrdersViewModel> { viewModelFactory }

    val args by navArgs<OrderedEarlierFragmentArgs>()

    override val primaryName = "Вы покупали"

    override val layoutId = R.layout.fragment_ordered_earlier

    private val binding by viewBinding(FragmentOrderedEarlierBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // ConcatAdapter shows its adapters in the order given, so the focus section always comes
        // first and the footer last.
        binding.recyclerView.adapter = ConcatAdapter(
            FocusSection(),
            orderListAdapter,
            reorderAdapter,
            footerAdapter
        )
        binding.recyclerView.addItemDecoration(
            SpacingItemDecoration(dpToPx(16), dpToPx(16), dpToPx(16))
        )
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                OrderedEarlierObserveCoroutine(this@OrderedEarlierFragment)(this)
            }
        }
    }

    /**
     * These lazy values belong to the fragment, not the view, so a recreated view reuses the same
     * adapter instances; the cast throws ClassCastException if the supplier returns anything other
     * than a StateSection.
     */
    val orderListAdapter by lazy {
        OrderedEarlierSupplier(this, 1)() as StateSection
    }

    val reorderAdapter by lazy {
        OrderedItemAdapter()
    }

    val footerAdapter by lazy {
        OrderAdapter(3)
    }
}
