/*
 * Lists the stores that can fulfil an order, together with check warnings and a loading, empty or
 * error section, and shows one selected item with a quantity counter. Data comes from a view model
 * scoped to the unique stores navigation graph. While the view is started, the fragment collects
 * the view model's flows and the adapters' click flows. It hands each value to a small handler
 * class that reads back into this fragment's public adapters, binding and view model. Counter
 * clicks come back through ShopperListener and change the quantity in the view model.
 */
package ui.stores_for_order

import app.items.FocusSection
import app.items.StateSection
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.ConcatAdapter
import app.checkout.ui.CheckWarningsAdapter
import app.delegate.viewBinding
import app.di2.AssistedFactoryProvider
import app.filter.StoresForOrderViewModel
import app.items.StateTexts
import app.ui.CatalogScrollCallback
import app.ui.ShopperListener
import com.quarovex.core.ui.widget.ShopperView
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.databinding.FragmentOrderUniqueStoresListBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import voicesearch.SpeechSearchFragment

class UniqueStoresFragment(private val abstractFactory: AssistedFactoryProvider) : SpeechSearchFragment(false),
    ShopperListener {
    override val layoutId: Int = R.layout.fragment_order_unique_stores_list
    override val primaryName: String? = null

    // Shared with the back stack entry of the unique stores destination
    val viewModel: StoresForOrderViewModel by navGraphViewModels(R.id.uniqueStoresForOrderFragment) {
        // The factory gets the parent fragment's arguments, or null when there is no parent
        // fragment.
        abstractFactory.createFactory(this, parentFragment?.arguments)
    }
    val viewBinding: FragmentOrderUniqueStoresListBinding by viewBinding(FragmentOrderUniqueStoresListBinding::bind)
    val stateAdapter: StateSection by lazy {
        StateSection(StateTexts().apply {
            fillHeight = true
            emptyImageRes = R.drawable.basket_sad
            emptyTitle = getString(R.string.title_cart_empty)
            emptyMessage = getString(R.string.message_cart_empty)
            emptyAction = ""
            errorAction = getString(R.string.button_retry)
        }).apply {
            // A tap on the state section's action button calls retry on the view model.
            onActionClick = { viewModel.retry() }
        }
    }
    val productAdapter: CheckWarningsAdapter by lazy {
        CheckWarningsAdapter(false, true)
    }
    val itemsAdapter: StoresAdapter by lazy {
        StoresAdapter()
    }
    var listener: CatalogScrollCallback? = null
    override fun onSimilarClick(view: ShopperView) {}
    override fun onIncrementClick(view: ShopperView) {
        // When the view model has a current item, the refresh coroutine is launched on the view's
        // lifecycle before the quantity changes; with no item, only the increment runs.
        viewModel.brand.value?.let { item ->
            viewLifecycleOwner.lifecycleScope.launch {
                ItemRefreshCoroutine(this@UniqueStoresFragment, item).run()
            }
        }
        viewModel.incrementQuantity()
    }

    override fun onDecrementClick(view: ShopperView) {
        viewModel.brand.value?.let { item ->
            viewLifecycleOwner.lifecycleScope.launch {
                ItemSubmitCoroutine(this@UniqueStoresFragment, item).run()
            }
        }
        viewModel.decrementQuantity()
    }

    override fun onRemoveClick(view: ShopperView) {}
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The listener is kept only if the parent fragment implements CatalogScrollCallback, and
        // it is cleared on detach so the parent is no longer referenced after that.
        val parentFragment = parentFragment
        if (parentFragment is CatalogScrollCallback) {
            listener = parentFragment
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        viewBinding.recyclerView.itemAnimator = null
        // Rows appear in adapter order: focus section, warnings, stores, and the state section
        // last.
        viewBinding.recyclerView.adapter = ConcatAdapter(FocusSection(), productAdapter, itemsAdapter, stateAdapter)
        viewBinding.recyclerView.addOnScrollListener(ScrollOffsetListener(this))
        viewBinding.item.itemShopper.shopperListener = this
        val state = Lifecycle.State.STARTED
        viewLifecycleOwner.lifecycleScope.launch {
            // Collect while the view is at least started
            viewLifecycleOwner.repeatOnLifecycle(state) {
                launch { itemsAdapter.ordersEvents.collectLatest { viewModel.orderEvents.tryEmit(it) } }
                launch { itemsAdapter.addressClicks.collectLatest(StoreCheckSaveLambda(this@UniqueStoresFragment)) }
                launch { itemsAdapter.accessibilityClicks.collectLatest(CheckActionLambda(this@UniqueStoresFragment)) }
                launch { itemsAdapter.selectClicks.collectLatest(StoreCheckUpdateLambda(this@UniqueStoresFragment)) }
                launch { viewModel.brand.collectLatest(UniqueItemBindLambda(this@UniqueStoresFragment)) }
                launch {
                    // combine waits until both checks and warnings have emitted, then passes each
                    // newest pair to the state handler.
                    combine(viewModel.checks, viewModel.checkWarnings) { resource, warnings -> resource to warnings }
                        .collectLatest(ResourceStateLambda(this@UniqueStoresFragment))
                }
                launch { viewModel.check.collectLatest(CheckChangedLambda(this@UniqueStoresFragment)) }
            }
        }
    }
}
