/*
 * Shows the screen after orders are placed, driven by the navigation arguments: the ordering
 * result picks the image or offer, the title and the optional shelf and recipe texts, and the
 * order type adds or drops extra lines and links. updateMessage rebuilds the message on each
 * start, at once when no notification permission is needed, and after the permission dialog, so it
 * follows the notification setting. The share item comes from a MenuProvider bound to the view
 * lifecycle.
 */
package com.quarovex.saas.ma.ui.order_success

import android.Manifest
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.MenuProvider
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import app.ordersuccess.OrderSuccessFragmentArgs
import app.ordersuccess.OrderSuccessViewModel
import app.ordersuccess.BindButtonsCoroutine
import app.ordersuccess.FragmentActionSupplier
import app.ordersuccess.LoadOrderCoroutine
import app.ordersuccess.OrderSpanStyler
import app.ordersuccess.OrderThanksSpanBuilder
import app.common.buildElement
import app.delegate.viewBinding
import app.ui.linkifyText
import app.ui.setTextOrHide
import app.errors.needsNotificationPermission
import app.errors.shareText
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.databinding.FragmentOrderSuccessBinding
import com.quarovex.data.valueobject.OrderType
import voicesearch.SpeechSearchFragment
import kotlinx.coroutines.launch

class OrderSuccessFragment(internal val viewModelFactory: ViewModelProvider.Factory) :
    SpeechSearchFragment(false), MenuProvider {

    override val primaryName = "Успешно оформленный заказ"

    override val layoutId = R.layout.fragment_order_success

    internal val binding by viewBinding(FragmentOrderSuccessBinding::bind)

    internal val viewModel by viewModels<OrderSuccessViewModel> { viewModelFactory }

    internal val args by navArgs<OrderSuccessFragmentArgs>()

    /**
     * Returns three label-value pairs: a label for the order type, a constant "true", and the
     * order count, e.g. "2" for two orders; the when lists four OrderType values and has no else
     * branch.
     */
    override suspend fun fetchData() = mapOf(
        "Тип сборки заказа" to when (args.type) {
            OrderType.STORE -> "Из наличия"
            OrderType.STOCK -> "Со склада"
            OrderType.PREORDER -> "Предзаказ"
            OrderType.DISCOUNTED -> "Уценка"
        },
        "Созданы все заказы" to "true",
        "N создано заказов" to args.orderingResult.getOrders().size.toString(),
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tying the provider to viewLifecycleOwner removes it when the view is destroyed, so a
        // recreated view does not add the menu twice.
        requireActivity().addMenuProvider(this, viewLifecycleOwner, Lifecycle.State.CREATED)
        // Move accessibility focus to the screen so the result is announced.
        binding.root.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null)
        binding.root.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_SELECTED)
        // Image and offer exclude each other: a null offer shows the success image, and any offer
        // shows the offer block with its text.
        binding.successImage.isVisible = args.orderingResult.offer == null
        binding.offer.isVisible = args.orderingResult.offer != null
        binding.offerTitle.text = args.orderingResult.offer?.text
        binding.title.text = args.orderingResult.getSummary(requireContext())
        // Shelf text is built only for DISCOUNTED orders, and recipe text only for results that
        // are not completed; otherwise null goes to setTextOrHide.
        binding.shelf.setTextOrHide(
            if (args.type == OrderType.DISCOUNTED) {
                buildElement(OrderSpanStyler(this, 0))
            } else {
                null
            }
        )
        binding.recipe.setTextOrHide(
            if (args.orderingResult.isCompleted()) {
                null
            } else {
                buildElement(OrderSpanStyler(this, 1))
            }
        )
        binding.subscribeTelegram.isVisible = !args.orderingResult.getStatus().isNullOrEmpty()
        // repeatOnLifecycle reruns this block each time the view reaches STARTED and cancels it
        // when the view stops, so the buttons are bound again on every return.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Every start rebuilds the message, so the notification link follows the current
                // setting.
                updateMessage()
                BindButtonsCoroutine(this@OrderSuccessFragment)(this)
            }
        }
        // If the permission dialog is shown, the launcher callback builds the message after the
        // user answers; otherwise it is built here.
        if (requireContext().needsNotificationPermission) {
            notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        } else {
            updateMessage()
        }
    }

    override fun onPrepareMenu(menu: Menu) = super.onPrepareMenu(menu)

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        return when (menuItem.itemId) {
            R.id.action_share -> {
                // With no description nothing is shared, yet the click still counts as handled;
                // the plural form follows the order count, so one and three orders can get
                // different wording.
                args.orderingResult.getDescription()?.let { description ->
                    viewLifecycleOwner.lifecycleScope.launch(block = LoadOrderCoroutine(this))
                // The share sheet opens at once, without waiting for the report.
                requireContext().shareText(
                        description,
                        resources.getQuantityString(
                            R.plurals.share_order,
                            args.orderingResult.getOrders().size
                        )
                    )
                }
                true
            }
            else -> false
        }
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.menu_order_success, menu)
        val description = args.orderingResult.getDescription()
        menu.findItem(R.id.action_share).isVisible = !description.isNullOrEmpty()
    }

    /**
     * The message text is set before either linkifyText call; the orders link is added for all
     * types but PREORDER, and the notifications link only while notifications are off. The content
     * description is built last so it holds the final title and message.
     */
    internal fun updateMessage() {
        val notificationsEnabled = viewModel.appRepository.areNotificationsEnabled()
        binding.message.text = buildElement(OrderThanksSpanBuilder(this, notificationsEnabled))
        if (args.type != OrderType.PREORDER) {
            binding.message.linkifyText(
                getString(R.string.text_thanks_for_order_orders_click),
                R.color.red,
            ) { FragmentActionSupplier(this, 0)() }
        }
        if (!notificationsEnabled) {
            binding.message.linkifyText(
                getString(R.string.label_turn_on_notifications_click),
                R.color.red,
            ) { FragmentActionSupplier(this, 1)() }
        }
        binding.content.contentDescription = "${binding.title.text} ${binding.message.text}"
    }

    /**
     * Registered in a property initializer, so it happens while the fragment is constructed;
     * granted or denied, the callback rebuilds the message.
     */
    private val notificationPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { updateMessage() }

}
