/*
 * Lists the stores for an order and wires their events to the view model. One ConcatAdapter shows
 * a focus row, a state row, the check's warnings and the store cards. While the view is started,
 * the fragment collects the view model's flows into the adapters. It sends each card event through
 * a small action object built per event, which reaches back into this fragment for its view model,
 * binding or adapters.
 */
package app.order.stores

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.ConcatAdapter
import app.checkout.ui.CheckWarningsAdapter
import app.checkout.ui.StoresForOrderViewModel
import app.di2.AssistedFactoryProvider
import app.errors.isLowEndDevice
import app.errors.toErrorContent
import app.items.FocusSection
import app.items.StateSection
import app.ui.CatalogScrollCallback
import voicesearch.SpeechSearchFragment
import app.delegate.viewBinding
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.databinding.FragmentOrderStoresListBinding
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class StoresForOrderFragment(
    internal val abstractFactory: AssistedFactoryProvider
) : SpeechSearchFragment(false) {

    /**
     * The view model is scoped to the storesForOrderFragment navigation graph. The injected
     * factory builds it from the parent fragment's arguments, which may be null.
     */
    val viewModel: StoresForOrderViewModel by navGraphViewModels(R.id.storesForOrderFragment) {
        abstractFactory.createFactory(this, parentFragment?.arguments)
    }
    val viewBinding: FragmentOrderStoresListBinding by viewBinding(FragmentOrderStoresListBinding::bind)

    /**
     * The state row comes from StoresFragmentLambda and is cast to StateSection, so first use
     * fails if that call returns anything else.
     */
    val headerAdapter by lazy { StoresFragmentLambda(this, 1)() as StateSection }
    val sectionAdapter by lazy { CheckWarningsAdapter(false, true) }
    val storesAdapter by lazy { StoresForOrderAdapter() }

    var scrollListener: CatalogScrollCallback? = null

    override val primaryName: String? get() = null

    override val layoutId: Int get() = R.layout.fragment_order_stores_list

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A parent is kept only if it implements the callback, and it is cleared on detach.
        if (parentFragment is CatalogScrollCallback) {
            scrollListener = parentFragment as CatalogScrollCallback
        }
    }

    override fun onDetach() {
        super.onDetach()
        scrollListener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Item animations are turned off on devices flagged as low end.
        if (requireContext().isLowEndDevice) {
            viewBinding.list.itemAnimator = null
        }

        // Rows appear in this order, so the state row sits above the warnings and the stores.
        viewBinding.list.adapter = ConcatAdapter(
            FocusSection(),
            headerAdapter,
            sectionAdapter,
            storesAdapter
        )
        viewBinding.list.addOnScrollListener(ScrollTracker(this))

        viewLifecycleOwner.lifecycleScope.launch {
            // Every collector below starts when the view reaches STARTED and is cancelled when it
            // stops. Card taps made while stopped find no collector and are dropped by the
            // adapter's flows.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.refreshCheckEvents
                    .onEach { RefreshCheckItemAction(this@StoresForOrderFragment)(it) }
                    .launchIn(this)
                // Expanding a card with no orders loaded asks the view model for them.
                storesAdapter.hasOrdersClicks
                    .onEach { viewModel.orderEvents.tryEmit(it) }
                    .launchIn(this)
                // An address or map tap collapses the card's sections before the check goes to the
                // view model's address events.
                storesAdapter.addressClicks
                    .onEach { ResetStoreAction(this@StoresForOrderFragment)(it) }
                    .launchIn(this)
                // A warning's button hands its link on (the order from several stores).
                sectionAdapter.buttonClicks
                    .onEach { button -> button.link?.let { viewModel.navigationEvents.tryEmit(it) } }
                    .launchIn(this)
                // The stores and warnings of the check, with the state row while loading, empty or
                // failed.
                combine(viewModel.storesFlow, viewModel.checkWarnings) { resource, warnings -> resource to warnings }
                    .onEach { (resource, warnings) ->
                        storesAdapter.submitItems(resource.data, null)
                        sectionAdapter.submitItems(warnings, null)
                        // Worked cases: loading with an empty list shows the loading row, and an
                        // error shows its content even over cached stores. A finished load with no
                        // stores shows the empty state, and loading with cached stores hides the
                        // row and keeps the list.
                        when {
                            resource.isLoading && resource.data.isNullOrEmpty() -> headerAdapter.showLoading()
                            resource.error != null -> headerAdapter.showError(resource.error!!.toErrorContent(requireContext()))
                            resource.data.isNullOrEmpty() && !resource.isLoading -> headerAdapter.showEmptyState()
                            else -> headerAdapter.hide()
                        }
                    }
                    .launchIn(this)
                viewModel.scrollToTopEvents
                    .onEach { ScrollToTopAction(this@StoresForOrderFragment)(it) }
                    .launchIn(this)
                storesAdapter.highlightClicks
                    .onEach { ShowStoreMenuAction(this@StoresForOrderFragment)(it) }
                    .launchIn(this)
                storesAdapter.selectClicks
                    .onEach { SelectStoreAction(this@StoresForOrderFragment)(it) }
                    .launchIn(this)
                storesAdapter.replaceClicks
                    .onEach { NavigateToStoreAction(this@StoresForOrderFragment)(it) }
                    .launchIn(this)
            }
        }
    }
}
