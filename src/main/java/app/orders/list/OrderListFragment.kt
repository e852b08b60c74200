/*
 * Shows the user's orders as a RecyclerView of stacked sections inside a parent fragment that
 * supplies analytics names. The parent may also listen to scrolling. OrdersViewModel is scoped to
 * the ordersFragment navigation graph, so it is shared within that graph and outlives this view.
 * onViewCreated wires pull-to-refresh, builds the ConcatAdapter and attaches the spacing, scroll
 * and swipe handlers. It then gives the view model an empty query if none is set and finally
 * starts OrdersStateCollector, which receives this fragment.
 */
package app.orders.list

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.ItemTouchHelper
import app.items.FocusSection
import app.items.HorizontalWrapperSection
import app.items.TextHeaderSection
import app.items.addSections
import app.analytics4.TokenProvider
import app.common.dp
import app.databinding.FragmentOrdersListBinding
import app.delegate.viewBinding
import app.flow4.OrdersViewModel
import app.listeners.RefreshListener
import app.orderid.OrderListAdapter
import app.items.StateSection
import com.quarovex.core.ui.widget.OnScrollListener
import app.ui.GridSpacingItemDecoration
import app.errors.isLowEndDevice
import voicesearch.SpeechSearchFragment
import com.quarovex.saas.directions.R
import kotlinx.coroutines.launch

/**
 * Список заказов пользователя
 */
class OrderListFragment(
    private val viewModelFactory: ViewModelProvider.Factory
) : SpeechSearchFragment(false) {

    /**
     * Set only in onAttach, and only when the parent implements OnScrollListener; cleared in
     * onDetach.
     */
    var listener: OnScrollListener? = null

    val ordersViewModel: OrdersViewModel by navGraphViewModels(R.id.ordersFragment) { viewModelFactory }

    val viewBinding: FragmentOrdersListBinding by viewBinding(FragmentOrdersListBinding::bind)

    /**
     * The sections are lazy fields of the fragment, not of the view, so a recreated view reuses
     * the same section objects.
     */
    private val wrapperSection by lazy { HorizontalWrapperSection(snapToPage = false, spacing = 16.dp) }

    private val headerSection by lazy { TextHeaderSection() }

    private val emptyAdapter by lazy { StateSection() }

    private val errorAdapter by lazy { TextHeaderSection() }

    val ordersAdapter by lazy { OrderListAdapter() }

    private val footerAdapter by lazy { TextHeaderSection() }

    val secondaryOrdersAdapter by lazy { OrderListAdapter() }

    val loadingAdapter by lazy { StateSection() }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (parentFragment is OnScrollListener) {
            listener = parentFragment as OnScrollListener
        }
    }

    /**
     * Dropping the reference keeps a detached fragment from holding on to its former parent.
     */
    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.swipe.setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.red))
        viewBinding.swipe.setOnRefreshListener(RefreshListener(this, 26))
        if (requireContext().isLowEndDevice) {
            viewBinding.recycler.itemAnimator = null
        }
        viewBinding.recycler.apply {
            // ConcatAdapter stacks its child adapters in the order they are added, so this
            // argument order sets the top-to-bottom layout of the list.
            adapter = ConcatAdapter().apply {
                addSections(
                    FocusSection(),
                    wrapperSection,
                    headerSection,
                    errorAdapter,
                    emptyAdapter,
                    ordersAdapter,
                    footerAdapter,
                    secondaryOrdersAdapter,
                    loadingAdapter
                )
            }

            addItemDecoration(GridSpacingItemDecoration(16.dp, 16.dp, 1))
            // Both helpers take the fragment itself; OrderSwipeCallback reads ordersViewModel and
            // the parent's analytics names through it.
            addOnScrollListener(ScrollOffsetListener(this@OrderListFragment))
            ItemTouchHelper(OrderSwipeCallback(this@OrderListFragment)).attachToRecyclerView(this)
        }
        // Until a query is chosen the list shows every order: the empty query (SearchQueryHandler).
        if (ordersViewModel.filterFlow.value == null) viewLifecycleOwner.lifecycleScope.launch { SearchQueryHandler("") }
        // Launched in the view lifecycle scope, so collection is cancelled when the view is
        // destroyed; the collector is handed the STARTED state.
        viewLifecycleOwner.lifecycleScope.launch(
            block = OrdersStateCollector(this, Lifecycle.State.STARTED, this)
        )
    }

    /**
     * Both names throw if there is no parent fragment, or if it does not implement
     * TokenProvider.
     */
    override val primaryName: String?
        get() = (requireParentFragment() as TokenProvider).primaryName

    override val secondaryName: String?
        get() = (requireParentFragment() as TokenProvider).secondaryName

    override val layoutId get() = R.layout.fragment_orders_list

    fun isNested(): Boolean = true
}
