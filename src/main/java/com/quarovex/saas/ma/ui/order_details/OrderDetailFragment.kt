/*
 * Shows one order through a single ConcatAdapter of eleven sections in fixed order. The view model
 * comes from the factory that EmptyOrderStateLambda kind 0 returns, and LifecycleCollectLauncher
 * drives collection from STARTED on. The navigation helpers read the order last loaded into
 * orderState and do nothing while none has loaded. The companion functions take the fragment as an
 * argument: handleAction dispatches the opening action, and handleResourceState turns an action's
 * Resource into the progress row, a reload or an error dialog.
 */
package com.quarovex.saas.ma.ui.order_details

import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.MenuProvider
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.ConcatAdapter
import app.common.DimensionUtils
import app.delegate.viewBinding
import app.di2.AssistedFactoryProvider
import app.errors.shareText
import app.errors.showErrorDialog
import app.items.FocusSection
import app.items.SectionAdapter
import app.items.StateSection
import app.orderdetails.ActionToOrderCancel
import app.orderdetails.ActionsSection
import app.orderdetails.EmptyOrderStateLambda
import app.orderdetails.IconedActionsAdapter
import app.orderdetails.LifecycleCollectLauncher
import app.orderdetails.OrderDetailFragmentArgs
import app.orderdetails.OrderDetailViewModel
import app.orderdetails.OrderItemsAdapter
import app.orderdetails.OrderListAdapter
import app.orderdetails.OrderRateSection
import app.orderdetails.OrderStatusSectionAdapter
import app.orderdetails.ShareSectionAdapter
import app.orderdetails.StoresForOrderDirections
import app.orderdetails.SummaryAdapter
import app.ui.SectionDividerDecoration
import cart.items.WarningsAdapter
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.quarovex.data.valueobject.Order
import com.quarovex.data.valueobject.Parameter
import com.quarovex.data.valueobject.Resource
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.databinding.FragmentOrderDetailsBinding
import kotlinx.coroutines.launch
import voicesearch.SpeechSearchFragment
import java.util.UUID

/**
 * One order: its number and status, the store with its route, entrance and tracking, the lines,
 * the sum, the rating and sharing cards, and the actions the order allows (cancel, repeat,
 * change store, extend, confirm, delete). Opened by the order's id, or by a token from a link,
 * with an action to run once.
 */
class OrderDetailFragment(
    val abstractFactory: AssistedFactoryProvider,
) : SpeechSearchFragment(false), MenuProvider {

    /**
     * The factory is made on the first access to viewModel; the cast throws if
     * EmptyOrderStateLambda kind 0 returns anything else.
     */
    val viewModel: OrderDetailViewModel by viewModels {
        EmptyOrderStateLambda(this, 0)() as ViewModelProvider.Factory
    }

    val viewBinding: FragmentOrderDetailsBinding by viewBinding(FragmentOrderDetailsBinding::bind)

    val args: OrderDetailFragmentArgs by navArgs()

    val infoAdapter by lazy { OrderStatusSectionAdapter() }
    val actionsAdapter by lazy { OrderListAdapter() }
    val timelineAdapter by lazy { OrderItemsAdapter() }
    val routeAdapter by lazy { IconedActionsAdapter() }
    val deliveryAdapter by lazy { ActionsSection() }
    /**
     * These four are held as plain Lazy values rather than delegates, so callers reach the section
     * through .value.
     */
    val noteAdapter: Lazy<SectionAdapter> = lazy { SummaryAdapter() }
    /**
     * The rating and sharing sections start hidden through setShown(false, false).
     */
    val itemsAdapter: Lazy<SectionAdapter> = lazy { OrderRateSection().apply { setShown(false, false) } }
    val summaryAdapter: Lazy<SectionAdapter> = lazy { ShareSectionAdapter().apply { setShown(false, false) } }
    /**
     * DimensionUtils.dp(16) converts 16 dp to pixels for this section.
     */
    val mapAdapter: Lazy<SectionAdapter> = lazy { WarningsAdapter(0, DimensionUtils.dp(16)) }
    /**
     * The state row at the end of the list, which handleResourceState shows and hides.
     */
    val progressAdapter by lazy { EmptyOrderStateLambda(this, 2)() as StateSection }

    /** The rating row: a rating picked there opens the rating screen with it. */
    val cartInteractor: OrderRateSection
        get() = itemsAdapter.value as OrderRateSection

    /**
     * The share item from the last menu creation, or null before the menu exists.
     */
    var shareMenuItem: MenuItem? = null

    /**
     * Shut down and cleared in onDestroyView.
     */
    var textToSpeech: TextToSpeech? = null

    /** Asks for the notifications permission before the order's tracking starts. */
    val notificationPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (granted) viewModel.refreshOrder()
        }

    override val layoutId: Int
        get() = R.layout.fragment_order_details

    override val primaryName: String
        get() = "Детальная заказа"

    /**
     * Null while no order has loaded or the order has no status.
     */
    override val secondaryName: String?
        get() = viewModel.orderState.value.data?.status?.name

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered at CREATED, so the menu stays for as long as the view exists, not only while
        // it is resumed.
        requireActivity().addMenuProvider(this, viewLifecycleOwner, Lifecycle.State.CREATED)
        viewBinding.swipeRefresh.setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.red))
        // A pull runs EmptyOrderStateLambda kind 1, the same call that follows a successful action
        // in handleResourceState.
        viewBinding.swipeRefresh.setOnRefreshListener { EmptyOrderStateLambda(this, 1)() }
        // With no item animator, section updates redraw without change animations.
        viewBinding.recyclerView.itemAnimator = null
        viewBinding.recyclerView.adapter = ConcatAdapter(
            FocusSection(),
            mapAdapter.value,
            infoAdapter,
            routeAdapter,
            actionsAdapter,
            timelineAdapter,
            noteAdapter.value,
            itemsAdapter.value,
            summaryAdapter.value,
            deliveryAdapter,
            progressAdapter,
        )
        // Dividers are drawn only for rows of timelineAdapter, the one section added to the
        // decoration.
        viewBinding.recyclerView.addItemDecoration(
            SectionDividerDecoration(ContextCompat.getDrawable(requireContext(), R.drawable.divider_light), 1, false, true).apply {
                addSection(timelineAdapter)
            }
        )
        viewLifecycleOwner.lifecycleScope.launch {
            LifecycleCollectLauncher(this@OrderDetailFragment, Lifecycle.State.STARTED, this@OrderDetailFragment).launch()
        }
    }

    override fun onDestroyView() {
        // The engine is released before super.onDestroyView, and the field is cleared so a later
        // view never uses a shut-down instance.
        textToSpeech?.shutdown()
        textToSpeech = null
        super.onDestroyView()
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.menu_order_brief, menu)
        shareMenuItem = menu.findItem(R.id.action_share).apply {
            // Visibility is fixed at menu creation: if no order has loaded yet, data is null,
            // isNullOrEmpty is true and the item is hidden.
            isVisible = !viewModel.orderState.value.data?.linkUrl.isNullOrEmpty()
        }
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        // Every other item returns false and is left to its default handling.
        if (menuItem.itemId != R.id.action_share) return false
        viewLifecycleOwner.lifecycleScope.launch { app.orderdetails.ShareOrderLambda(this@OrderDetailFragment, "Меню").invoke(this) }
        return true
    }

    private val order: Order?
        get() = viewModel.orderState.value.data

    /** Opens the cancel screen for the loaded order. */
    fun navigateToCancel() {
        // While orderState holds no data, nothing is opened.
        val order = order ?: return
        findNavController().navigate(ActionToOrderCancel(order.id, order.displayTitle))
    }

    /** Opens the rating screen for the loaded order with the stars already picked. */
    fun navigateToRate(rating: Int) {
        val order = order ?: return
        // The rating screen reads orderId and rating from this bundle; handleAction passes 0 as
        // the rating.
        findNavController().navigate(R.id.action_to_order_rate, bundleOf("orderId" to order.id, "rating" to rating))
    }

    /** Takes the order's lines to the store choice again, as a new order that replaces this one. */
    fun navigateToChangeStore() {
        val order = order ?: return
        // A new random UUID is made on every call, so each attempt to change the store carries its
        // own id.
        findNavController().navigate(StoresForOrderDirections(UUID.randomUUID().toString(), order.id))
    }

    /** Asks whether the order was received; a yes completes it. */
    fun showStatusDialog() {
        MaterialAlertDialogBuilder(requireContext(), R.style.ThemeOverlay_Megapteka_AlertDialog)
            .setMessage(R.string.message_order_received)
            .setPositiveButton(R.string.button_yes) { _, _ -> viewModel.completeEvents.tryEmit(Unit) }
            .setNegativeButton(R.string.button_no, null)
            .show()
    }

    /** Shares the app with the text the shop sets for it. */
    fun applyParameter(parameter: Parameter) {
        // A null parameter value is shared as an empty string.
        requireActivity().shareText(parameter.value.orEmpty(), getString(R.string.button_share_app))
    }

    companion object {
        /** Runs the action the order was opened with, once. */
        suspend fun handleAction(fragment: OrderDetailFragment, text: String) {
            // The action is marked handled before dispatching, so it runs at most once; text that
            // matches no branch is marked handled too and does nothing.
            fragment.viewModel.markActionHandled()
            when (text) {
                Order.ACTION_CANCEL -> fragment.navigateToCancel()
                Order.ACTION_RATE -> fragment.navigateToRate(0)
                Order.ACTION_COMPLETE -> fragment.showStatusDialog()
                // emit can suspend while the flow's buffer is full, which is why handleAction is a
                // suspend function.
                Order.ACTION_REPEAT -> fragment.viewModel.actionEvents.emit(Unit)
                Order.ACTION_CHANGE_STORE -> fragment.navigateToChangeStore()
                Order.ACTION_EXTEND_WAIT -> fragment.viewModel.navigationEvents.emit(Unit)
                Order.ACTION_CONFIRM -> fragment.viewModel.sharedEvents.emit(Unit)
            }
        }

        /** An action's result: progress while it runs, the order reloaded after it, its error shown. */
        fun handleResourceState(fragment: OrderDetailFragment, resource: Resource<Any?>?) {
            // A null resource and a null status both reach the null branch and change nothing.
            when (resource?.status) {
                Resource.Status.LOADING -> fragment.progressAdapter.showLoading()
                Resource.Status.SUCCESS -> {
                    fragment.progressAdapter.hide()
                    // After success the progress row hides and the order reloads through the same
                    // call as pull-to-refresh.
                    EmptyOrderStateLambda(fragment, 1)()
                }
                Resource.Status.ERROR -> {
                    fragment.progressAdapter.hide()
                    // The progress row hides even when the error is null, in which case no dialog
                    // appears.
                    resource.error?.showErrorDialog(fragment.requireContext())
                }
                null -> Unit
            }
        }
    }
}
