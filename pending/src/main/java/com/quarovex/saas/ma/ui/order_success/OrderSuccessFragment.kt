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

class OrderSuccessFragment(private val viewModelFactory: ViewModelProvider.Factory) :
    SpeechSearchFragment(false), MenuProvider {

    override val primaryName = "Успешно оформленный заказ"

    override val layoutId = R.layout.fragment_order_success

    private val binding by viewBinding(FragmentOrderSuccessBinding::bind)

    private val viewModel by viewModels<OrderSuccessViewModel> { viewModelFactory }

    private val args by navArgs<OrderSuccessFragmentArgs>()

    /**
     * The when has no else branch, so adding an OrderType value stops compiling until it gets a
     * label here.
     */
    override suspend fun fetchData() = mapOf(
        "Тип сборки заказа" to when (args.orderType) {
            OrderType.STORE -> "Из наличия"
            OrderType.STOCK -> "Со склада"
            OrderType.PREORDER -> "Предзаказ"
            OrderType.DISCOUNTED -> "Уценка"
        },
        "Созданы все заказы" to "true",
        "N создано заказов" to args.orderingResult.orders.size.toString(),
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to the view lifecycle, so the menu is removed with the view and added again for the
        // next one.
        requireActivity().addMenuProvider(this, viewLifecycleOwner, Lifecycle.State.CREATED)
        // Move accessibility focus to the screen so the result is announced.
        binding.root.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null)
        binding.root.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_SELECTED)
        // Exactly one of the success image and the offer block is visible.
        binding.successImage.isVisible = args.orderingResult.offer == null
        binding.offer.isVisible = args.orderingResult.offer != null
        binding.offerTitle.text = args.orderingResult.offer?.text
        binding.title.text = args.orderingResult.getSummary(requireContext())
        binding.shelf.setTextOrHide(
            if (args.orderType == OrderType.DISCOUNTED) {
                buildElement {
                    discountTime(colorRes = R.color.red)
                }
            } else {
                null
            }
        )
        binding.recipe.setTextOrHide(
            if (args.orderingResult.isCompleted) {
                null
            } else {
                buildElement {
                    cartNotReady()
                }
            }
        )
        binding.subscribeTelegram.isVisible = !args.orderingResult.status.isNullOrEmpty()
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Every state emission rebuilds the message, so the notification link follows the
                // current setting.
                viewModel.state.collect { updateMessage() }
            }
        }
        // When the permission has to be requested, the message is built in the result callback
        // instead.
        if (requireContext().needsNotificationPermission) {
            permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        } else {
            updateMessage()
        }
    }

    override fun onPrepareMenu(menu: Menu) = super.onPrepareMenu(menu)

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        return when (menuItem.itemId) {
            R.id.action_share -> {
                // A null description makes the item do nothing; onCreateMenu hides it when the
                // description is null or empty.
                args.orderingResult.description?.let { description ->
                    viewLifecycleOwner.lifecycleScope.launch {
                        lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                            viewModel.onOrderIdsClick()
                        }
                    }
                // The share sheet opens at once, without waiting for onOrderIdsClick.
                shareText(
                        activity = requireActivity(),
                        text = description,
                        subject = resources.getQuantityString(
                            R.plurals.share_order,
                            args.orderingResult.orders.size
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
        val description = args.orderingResult.description
        menu.findItem(R.id.action_share).isVisible = !description.isNullOrEmpty()
    }

    private fun updateMessage() {
        val notificationsEnabled = viewModel.notificationsHelper.areNotificationsEnabled()
        // The text is rebuilt on every call and the links are applied afterwards, so they act on
        // the current text.
        binding.message.text = buildElement { thanksForOrder(requireContext(), notificationsEnabled) }
        // Preorders get no link to the orders list.
        if (args.orderType != OrderType.PREORDER) {
            binding.message.linkifyText(
                getString(R.string.text_thanks_for_order_orders_click),
                R.color.red,
            ) { viewModel.onOrdersClick() }
        }
        if (!notificationsEnabled) {
            binding.message.linkifyText(
                getString(R.string.label_turn_on_notifications_click),
                R.color.red,
            ) { viewModel.onTurnOnPushNotificationsClick() }
        }
        // Screen readers read the title and message together; this must follow the message update
        // to pick up its latest text.
        binding.content.contentDescription = "${binding.title.text} ${binding.message.text}"
    }

    /**
     * Registered in a property initializer, so registration happens during construction, before
     * the fragment is created, as the API requires. The callback re-reads the notification setting
     * whether or not permission was granted.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { updateMessage() }

}
