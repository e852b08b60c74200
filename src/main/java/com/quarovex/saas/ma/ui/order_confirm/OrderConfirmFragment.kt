/*
 * Shows the order confirmation screen as one RecyclerView built from a ConcatAdapter of sections
 * (store header, summary, client form, items and two agreements), wired to OrderConfirmViewModel.
 * While the view is started, it collects the view model's flows and passes each emission to a
 * handler or collector built around this fragment, which is why many members are internal. Events
 * from the client row go back into the view model for phone verification. Client data is saved to
 * the view model on pause and to the saved-state bundle, then restored into clientInfoHolder in
 * onCreate.
 */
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
import voicesearch.SpeechSearchFragment
import com.quarovex.data.valueobject.OrderType
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.databinding.FragmentOrderConfirmBinding
import app.common.clicks
import app.common.hideKeyboard
import app.ui.SectionDividerDecoration
import app.errors.isLowEndDevice
import app.di2.AssistedFactoryProvider
import kotlinx.coroutines.launch
import app.order.ClientInfo
import app.order.ClientSectionAdapter
import app.order.StoreCheckAdapter
import app.order.OrderConfirmFragmentArgs
import app.order.OrderConfirmItemAdapter
import app.order.OrderConfirmViewModel
import app.order.PrivacyAgreementAdapter
import app.items.addSections
import app.flow5.StockStoresViewModel
import app.order.OrderDetailSummaryAdapter
import app.checkout.ui.StoresForOrderViewModel
import app.filter.StoresForOrderViewModel as UniqueStoresForOrderViewModel
import app.delegate.viewBinding
import app.order.AgreementStateCollector
import com.quarovex.data.valueobject.Client
import com.quarovex.data.valueobject.Resource
import app.order.CheckUpdateHandler
import app.order.ClientInfoCollector
import app.order.ConfirmStatusHandler
import app.order.OrderingResultHandler
import app.order.PhoneVerificationCollector
import app.order.SmsSendStateCollector
import kotlinx.coroutines.flow.combine

class OrderConfirmFragment(
    private val abstractFactory: AssistedFactoryProvider,
) : SpeechSearchFragment(false) {

    /**
     * The factory receives this fragment and its arguments, so the view model is created with the
     * navigation arguments.
     */
    internal val viewModel: OrderConfirmViewModel by viewModels { abstractFactory.createFactory(this, arguments) }

    internal val binding: FragmentOrderConfirmBinding by viewBinding(FragmentOrderConfirmBinding::bind)
    private val viewBinding: FragmentOrderConfirmBinding get() = binding

    internal val args by navArgs<OrderConfirmFragmentArgs>()

    /**
     * Lazy so args, which come from the fragment arguments, are read only after the fragment is
     * attached.
     */
    internal val header by lazy { StoreCheckAdapter(args.type) }

    internal val summary by lazy { OrderDetailSummaryAdapter() }

    internal val clientInfoHolder by lazy { ClientSectionAdapter() }

    internal val items by lazy { OrderConfirmItemAdapter() }

    private val privacyAgreement by lazy { PrivacyAgreementAdapter() }

    private val userAgreement by lazy { UserAgreementDelegate() }

    override val primaryName: String
        get() = "Подтверждение заказа"

    override val layoutId: Int
        get() = R.layout.fragment_order_confirm

    /**
     * The keyboard is hidden before submitting; missing name or phone are sent as empty strings,
     * and email is sent only when the client asked for it.
     */
    internal suspend fun confirmOrder() {
        hideKeyboard(requireActivity())
        val client = clientInfoHolder.client
        viewModel.confirmOrder(
            client.name ?: "",
            client.phone ?: "",
            if (client.wantsEmail) client.email else null
        )
    }

    // Bumps the refresh counter of the store list this order was started from
    private fun refreshStores() {
        // Runs only while this fragment is the current destination.
        if (findNavController().currentDestination?.id == R.id.orderConfirmFragment) {
            // The graph's view model exists already; the factory is the one its screens use.
            val abstractFactory = abstractFactory.createFactory(this, arguments)
            // Each order type increments a counter in the view model scoped to the graph of the
            // store list screen it matches; for STOCK the incremented field is radius.
            when (args.type) {
                OrderType.STORE -> {
                    val refresh = navGraphViewModels<StoresForOrderViewModel>(R.id.storesForOrderFragment) {
                        abstractFactory
                    }.value.refreshTrigger
                    refresh.value = refresh.value + 1
                }
                OrderType.STOCK -> {
                    val refresh = navGraphViewModels<StockStoresViewModel>(R.id.stockStoresForOrderFragment) {
                        abstractFactory
                    }.value.radius
                    refresh.value = refresh.value + 1
                }
                OrderType.PREORDER, OrderType.DISCOUNTED -> {
                    val refresh = navGraphViewModels<UniqueStoresForOrderViewModel>(R.id.uniqueStoresForOrderFragment) {
                        abstractFactory
                    }.value.refreshTrigger
                    refresh.value = refresh.value + 1
                }
            }
        }
    }

    internal fun updateButtons(loading: Boolean) {
        // Both agreements must be checked. Example: not loading, privacy checked, user agreement
        // unchecked hides confirm and shows the warning; while loading both are hidden.
        val agreed = privacyAgreement.agreed.value && userAgreement.checkedState.value
        viewBinding.confirm.isVisible = !loading && agreed
        viewBinding.warning.isVisible = !loading && !agreed
    }

    override suspend fun fetchData(): Map<String, String> {
        val orderType = when (args.type) {
            OrderType.STORE -> "Из наличия"
            OrderType.STOCK -> "Со склада"
            OrderType.PREORDER -> "Предзаказ"
            OrderType.DISCOUNTED -> "Уценка"
        }
        // The second entry is always "1".
        return mapOf("Тип сборки заказа" to orderType, "Заказ из N аптек" to "1")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restored state is pushed into clientInfoHolder before the view exists; the keys must
        // match those written in onSaveInstanceState.
        savedInstanceState?.getParcelable<ClientInfo>("state_client_info")?.let {
            clientInfoHolder.setClient(it)
        }
        if (savedInstanceState != null) {
            clientInfoHolder.setNeedVerification(savedInstanceState.getBoolean("state_need_protek_verification"))
        }
        // 0 is written when there is no resend deadline, so takeIf drops it and only a positive
        // deadline is restored.
        savedInstanceState?.getLong("state_next_try")?.takeIf { it > 0L }?.let {
            clientInfoHolder.setResendDeadline(it)
        }
    }

    override fun onPause() {
        super.onPause()
        // Client data is handed to the view model on every pause, in addition to the bundle copy.
        viewModel.saveClientInfo(clientInfoHolder.client)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        with(outState) {
            putParcelable("state_client_info", clientInfoHolder.client)
            putBoolean("state_need_protek_verification", clientInfoHolder.needVerification)
            // A null deadline is stored as 0L, which onCreate treats as no deadline.
            putLong("state_next_try", clientInfoHolder.resendDeadline ?: 0L)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Item animations are turned off on low-end devices.
        if (requireContext().isLowEndDevice) {
            viewBinding.rvContent.itemAnimator = null
        }

        with(viewBinding.rvContent) {
            val concatAdapter = ConcatAdapter().apply {
                // The order of sections here is the order in which they appear on screen.
                addSections(
                    header,
                    summary,
                    clientInfoHolder,
                    items,
                    privacyAgreement,
                    userAgreement
                )
            }
            adapter = concatAdapter
            val divider = ContextCompat.getDrawable(requireActivity(), R.drawable.divider_light)
            // The layout manager must be a LinearLayoutManager, otherwise the cast throws; only
            // the items section is registered for dividers.
            addItemDecoration(SectionDividerDecoration(
                divider = divider,
                orientation = (viewBinding.rvContent.layoutManager as LinearLayoutManager).orientation,
                true,
                true
            ).also { it.addSection(items) })
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // All collectors run only while the view is at least STARTED; they are cancelled on
            // stop and started again on start.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewBinding.confirm.clicks().collect { confirmOrder() } }
                launch {
                    // Each agreement change emits the current pair of both flags, which a new
                    // AgreementStateCollector receives.
                    combine(privacyAgreement.agreed, userAgreement.checkedState) { privacy, user -> privacy to user }
                        .collect { AgreementStateCollector(this@OrderConfirmFragment).emit(it) }
                }
                // Each emission gets a fresh handler object wrapping this fragment; none of them
                // are kept between emissions.
                launch { viewModel.orderState.collect { ClientInfoCollector(this@OrderConfirmFragment).emit(it as Pair<Resource<Client>, Boolean?>) } }
                launch { viewModel.checkUpdate.collect { CheckUpdateHandler(this@OrderConfirmFragment)(it) } }
                launch { viewModel.phoneVerification.collect { PhoneVerificationCollector(this@OrderConfirmFragment).emit(it) } }
                launch { viewModel.smsSendState.collect { SmsSendStateCollector(this@OrderConfirmFragment).emit(it) } }
                launch { viewModel.confirmResults.collect { ConfirmStatusHandler(this@OrderConfirmFragment)(it) } }
                launch { viewModel.orderEvents.collect { OrderingResultHandler(this@OrderConfirmFragment)(it) } }
                // The phone is checked for verification as it is typed; a code is asked and
                // confirmed from the client row.
                launch { clientInfoHolder.clientChangeEvents.collect { viewModel.onPhoneChanged(it.phone) } }
                // The code is requested for the phone currently entered in the client row, or an
                // empty string if there is none.
                launch { clientInfoHolder.requestCodeEvents.collect { viewModel.requestCode(clientInfoHolder.client.phone.orEmpty()) } }
                // The entered code is confirmed together with the client's current name, or an
                // empty string if there is none.
                launch { clientInfoHolder.confirmCodeEvents.collect { viewModel.confirmCode(it, clientInfoHolder.client.name.orEmpty()) } }
            }
        }

    }
}
