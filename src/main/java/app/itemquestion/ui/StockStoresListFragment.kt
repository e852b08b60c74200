/*
 * Shows the stores available for an order in one RecyclerView that chains a focus section, a
 * warnings placeholder, the store rows and a state section through a ConcatAdapter. The view model
 * is scoped to the stockStoresForOrderFragment navigation graph, so it lives as long as that graph
 * does, not just this screen. A ScrollTotalListener built with this fragment is attached to the
 * list. While the view lifecycle is at least STARTED, a RepeatOnLifecycleAction runs for this
 * fragment.
 */
package app.itemquestion.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.ConcatAdapter
import androidx.lifecycle.ViewModelProvider
import app.checkout.ui.CheckWarningsAdapter
import app.order.stores.StoresForOrderAdapter
import app.delegate.viewBinding
import app.di2.AssistedFactoryProvider
import app.flow5.StockStoresViewModel
import app.items.FocusSection
import app.items.StateSection
import app.ui.CatalogScrollCallback
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.databinding.FragmentOrderStockStoresListBinding
import kotlinx.coroutines.launch
import voicesearch.SpeechSearchFragment

class StockStoresListFragment(
    internal val abstractFactory: AssistedFactoryProvider,
) : SpeechSearchFragment(false) {
    // Shared with the other screens of the stockStoresForOrderFragment navigation graph.
    internal val viewModel by navGraphViewModels<StockStoresViewModel>(R.id.stockStoresForOrderFragment) {
        // The host's arguments reach the view model shared by the graph's screens.
        FragmentSetupLambda(this, 0)() as ViewModelProvider.Factory
    }
    private val binding by viewBinding(FragmentOrderStockStoresListBinding::bind)
    internal val placeholderAdapterLazy = lazy { CheckWarningsAdapter(false, true) }
    internal val storesAdapter by lazy { StoresForOrderAdapter() }
    internal val storesSection by lazy { FragmentSetupLambda(this, 1)() as StateSection }

    /**
     * Null unless the parent fragment implements CatalogScrollCallback, and cleared in onDetach so
     * the parent is not kept after detaching.
     */
    internal var scrollListener: CatalogScrollCallback? = null

    override val primaryName: String?
        get() = null

    override val layoutId: Int
        get() = R.layout.fragment_order_stock_stores_list

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A missing parent, or one of another type, leaves the field unchanged.
        val callback = parentFragment as? CatalogScrollCallback
        if (callback != null) {
            scrollListener = callback
        }
    }

    override fun onDetach() {
        super.onDetach()
        scrollListener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no item animator, row changes from notifyItemChanged appear at once.
        binding.list.itemAnimator = null
        // Adapter order sets row order: the focus section comes first, then the placeholder
        // warnings, then the store rows, and the state section comes last.
        binding.list.adapter = ConcatAdapter(FocusSection(), placeholderAdapterLazy.value, storesAdapter, storesSection)
        binding.list.addOnScrollListener(ScrollTotalListener(this))
        // Runs in the view lifecycle scope, so the work is cancelled when the view is destroyed
        // rather than when the fragment is.
        viewLifecycleOwner.lifecycleScope.launch {
            RepeatOnLifecycleAction(this@StockStoresListFragment, Lifecycle.State.STARTED, this@StockStoresListFragment)()
        }
    }
}
