package com.quarovex.saas.ma.ui.order_confirm

import app.order.UserAgreementDelegate
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import base.VoiceActivatedSearchFragment
import com.quarovex.data.valueobject.OrderType
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.databinding.FragmentOrderConfirmBinding
import common.clicks
import common.hideKeyboard
import app.ui.SectionDividerDecoration
import app.errors.isLowEndDevice
import factory.ViewModelAbstractFactory
import kotlinx.coroutines.launch
import app.order.ClientInfo
import app.order.ClientSectionAdapter
import orderconfirm.HeaderSection
import app.order.OrderConfirmFragmentArgs
import app.order.OrderConfirmItemAdapter
import orderconfirm.OrderConfirmViewModel
import orderconfirm.PaymentAdapter
import app.order.PrivacyAgreementAdapter
import orderconfirm.StoreCheckFooter
import requests.FragmentRequestResult
import requests.RequestResultHandler
import sections.OrderPricingAdapter
import sections.addSections
import stockstores.StockStoresForOrderViewModel
import app.order.OrderDetailSummaryAdapter
import stores.StoresForOrderViewModel
import uniquestores.UniqueStoresForOrderViewModel
import viewbinding.viewBinding

/**
 * Shows the order sections in one RecyclerView. The confirm button appears only while the footer's
 * isChecked is true; otherwise a warning shows instead.
 */
class OrderConfirmFragment(
    private val abstractFactory: ViewModelAbstractFactory,
) : VoiceActivatedSearchFragment(false) {

    private val viewModel: OrderConfirmViewModel by viewModels { abstractFactory }

    private val viewBinding by viewBinding(FragmentOrderConfirmBinding::bind)

    private val args by navArgs<OrderConfirmFragmentArgs>()

    private val header by lazy { HeaderSection(requireContext()) }

    private val summary by lazy { OrderDetailSummaryAdapter() }

    private val clientInfoHolder by lazy { ClientSectionAdapter() }

    private val pricing by lazy { OrderPricingAdapter(requireContext()) }

    private val items by lazy { OrderConfirmItemAdapter() }

    private val privacyAgreement by lazy { PrivacyAgreementAdapter() }

    private val userAgreement by lazy { UserAgreementDelegate() }

    private val delivery by lazy { PaymentAdapter() }

    private val confirmState by lazy { StoreCheckFooter() }

    override val analyticsScreenName: String
        get() = "Подтверждение заказа"

    override val layoutRes: Int
        get() = R.layout.fragment_order_confirm

    /**
     * A missing name or phone is sent as "". Email is sent only when the client enabled it, and
     * null otherwise. The result is handled after the view model call returns.
     */
    private suspend fun confirmOrder() {
        hideKeyboard(requireActivity())
        val client = clientInfoHolder.client
        viewModel.confirmOrder(
            client.name ?: "",
            client.phone ?: "",
            if (client.isEmailEnabled) client.email else null
        )
        RequestResultHandler.handle(FragmentRequestResult.request(this))
    }

    // Bumps the refresh counter of the store list this order was started from
    private fun refreshStores() {
        // Nothing is refreshed unless this screen is the current destination.
        if (findNavController().currentDestination?.id == R.id.orderConfirmFragment) {
            when (args.type) {
                OrderType.STORE -> {
                    val refresh = navGraphViewModels<StoresForOrderViewModel>(R.id.storesForOrderFragment) {
                        abstractFactory
                    }.value.refreshTrigger
                    // Adding one always gives a value different from the previous one, so
                    // observers of the counter see a change on every refresh.
                    refresh.value = refresh.value + 1
                }
                OrderType.STOCK -> {
                    val refresh = navGraphViewModels<StockStoresForOrderViewModel>(R.id.stockStoresForOrderFragment) {
                        abstractFactory
                    }.value.refreshTrigger
                    refresh.value = refresh.value + 1
                }
                // Preorders and discounted orders share the unique-stores list.
                OrderType.PREORDER, OrderType.DISCOUNTED -> {
                    val refresh = navGraphViewModels<UniqueStoresForOrderViewModel>(R.id.uniqueStoresForOrderFragment) {
                        abstractFactory
                    }.value.refreshTrigger
                    refresh.value = refresh.value + 1
                }
            }
        }
    }

    /**
     * While loading, both views are hidden. Otherwise exactly one of confirm or warning is shown,
     * depending on the checkbox.
     */
    private fun updateButtons(loading: Boolean) {

        viewBinding.confirm.isVisible = !loading && confirmState.isChecked.value
        viewBinding.warning.isVisible = !loading && !confirmState.isChecked.value
    }

    /**
     * These are the analytics parameters for this screen. The store count is always "1".
     */
    override suspend fun fetchData(): Map<String, String> {
        val orderType = when (args.type) {
            OrderType.STORE -> "Из наличия"
            OrderType.STOCK -> "Со склада"
            OrderType.PREORDER -> "Предзаказ"
            OrderType.DISCOUNTED -> "Уценка"
        }
        return mapOf("Тип сборки заказа" to orderType, "Заказ из N аптек" to "1")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedInstanceState?.getParcelable<ClientInfo>("state_client_info")?.let {
            clientInfoHolder.restoreClient(it)
        }
        if (savedInstanceState != null) {
            clientInfoHolder.restoreNeedVerification(savedInstanceState.getBoolean("state_need_protek_verification"))
        }
        // onSaveInstanceState writes 0 for a null deadline, so only positive values are restored.
        savedInstanceState?.getLong("state_next_try")?.takeIf { it > 0L }?.let {
            clientInfoHolder.restoreResendDeadline(it)
        }
    }

    override fun onPause() {
        super.onPause()
        // Entered client data is handed to the view model on every pause, not only when instance
        // state is saved.
        viewModel.saveClientInfo(clientInfoHolder.client)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        with(outState) {
            putParcelable("state_client_info", clientInfoHolder.client)
            putBoolean("state_need_protek_verification", clientInfoHolder.needVerification)
            putLong("state_next_try", clientInfoHolder.resendDeadline ?: 0L)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (requireContext().isLowEndDevice) {
            viewBinding.rvContent.itemAnimator = null
        }

        with(viewBinding.rvContent) {
            val concatAdapter = ConcatAdapter().apply {
                // The order of the sections here is the order they appear on screen.
                addSections(
                    header,
                    summary,
                    clientInfoHolder,
                    pricing,
                    items,
                    privacyAgreement,
                    userAgreement,
                    delivery,
                    confirmState
                )
            }
            adapter = concatAdapter
            val divider = ContextCompat.getDrawable(requireActivity(), R.drawable.divider_light)
            // The divider is drawn only for the items section. The cast requires the layout to
            // give rvContent a LinearLayoutManager.
            addItemDecoration(SectionDividerDecoration(
                divider = divider,
                orientation = (viewBinding.rvContent.layoutManager as LinearLayoutManager).orientation,
                visibleForEmptySections = true,
                invertRotation = true
            ).also { it.addSection(items) })
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // These collectors run only while STARTED and restart on return. collect handles taps
            // one at a time, so the next tap is processed only after confirmOrder returns.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewBinding.confirm.clicks().collect { confirmOrder() } }
                launch { confirmState.isChecked.collect { updateButtons(false) } }
            }
        }

    }
}
