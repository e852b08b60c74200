/*
 * Confirms an order split across several stores. It stacks notice, stores, map, client form,
 * summary, promo and agreement sections in one RecyclerView. While the view is STARTED, collectors
 * render the stores check and apply the client's saved contacts. They also toggle the confirm
 * button with the agreement checkbox, place the order on a click and hand the result to
 * MultiOrderResultCollector. The client form is kept across recreation in the saved-state bundle
 * and is written to the view model on every pause.
 */
package com.quarovex.saas.ma.ui.multi_order_confirm

import app.analytics4.fromScreen
import app.analytics4.AnalyticsEvent
import app.analytics4.AnalyticsReporter
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import app.order.ClientInfo
import app.order.ClientSectionAdapter
import app.order.UserAgreementDelegate
import com.quarovex.saas.directions.R
import databinding.FragmentOrderConfirmBinding
import app.ui.SectionDividerDecoration
import app.errors.isLowEndDevice
import app.di2.AssistedFactoryProvider
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.multiorder.MultiOrderViewModel
import multiorder.confirm.MapSnippetAdapter
import multiorder.confirm.ClientInfoApplier
import multiorder.confirm.MultiOrderResultCollector
import multiorder.confirm.OrderResultRenderer
import com.quarovex.data.valueobject.Client
import com.quarovex.data.valueobject.MultiCheck
import com.quarovex.data.valueobject.MultiOrderingResult
import com.quarovex.data.valueobject.Resource
import app.common.clicks
import multiorder.confirm.MultiNoticeAdapter
import multiorder.confirm.MultiOrderConfirmArgs
import multiorder.confirm.MultiOrderConfirmViewModel
import multiorder.confirm.OrderSummaryAdapter
import multiorder.confirm.StoresAdapter
import promo.PromoAdapter
import app.common.hideKeyboard
import app.delegate.viewBinding
import voicesearch.SpeechSearchFragment

class MultiOrderConfirmFragment(
    val abstractFactory: AssistedFactoryProvider,
) : SpeechSearchFragment(false) {

    override val primaryName: String
        get() = "Подтверждение заказа"

    /**
     * The factory comes from AssistedFactoryProvider and is given this fragment and its arguments.
     */
    val viewModel: MultiOrderConfirmViewModel by viewModels { abstractFactory.createFactory(this, arguments) }
    val viewBinding by viewBinding(FragmentOrderConfirmBinding::bind)
    val args by navArgs<MultiOrderConfirmArgs>()

    internal val noticeAdapter by lazy { MultiNoticeAdapter() }
    val storesAdapter by lazy { StoresAdapter() }
    internal val mapSnippetAdapter by lazy { MapSnippetAdapter() }
    val clientAdapter by lazy { ClientSectionAdapter() }
    internal val summaryAdapter by lazy { OrderSummaryAdapter() }
    val promoAdapter by lazy { PromoAdapter() }
    val agreementAdapter by lazy { UserAgreementDelegate() }

    /**
     * Blank name or phone fields are sent as empty strings, and the email is sent only when
     * wantsEmail is set. For example, a filled email with wantsEmail false is sent as null. The
     * analytics event is reported only after createOrder returns.
     */
    suspend fun confirmOrder() {
        hideKeyboard(requireActivity())
        val clientInfo = clientAdapter.client
        viewModel.createOrder(
            clientInfo.name ?: "",
            clientInfo.phone ?: "",
            if (clientInfo.wantsEmail) clientInfo.email else null,
        )
        AnalyticsReporter.reportEvent(AnalyticsEvent.fromScreen(this))
    }

    // Bumps the counter of the stores graph view model so that the stores screen reloads
    fun notifyStoresChanged() {
        // The destination check lets the increment run only while this screen is current.
        // navGraphViewModels then needs the storesForMultiOrderFragment graph on the back stack,
        // or the library throws.
        val currentDestination = findNavController().currentDestination
        if (currentDestination != null && currentDestination.id == R.id.multiOrderConfirmFragment) {
            val multiOrderViewModel: MultiOrderViewModel by navGraphViewModels(R.id.storesForMultiOrderFragment) {
                abstractFactory.createFactory(this, arguments)
            }
            val changesCount = multiOrderViewModel.selectedStoreId
            // selectedStoreId is used here as a counter, going up by one on each call, for example
            // from 3 to 4.
            changesCount.value = changesCount.value + 1
        }
    }

    /**
     * While loading, both views are hidden. Once loading ends, a checked agreement shows confirm,
     * and an unchecked one shows the warning instead.
     */
    fun updateConfirmVisibility(isLoading: Boolean) {
        viewBinding.confirm.visibility =
            if (!isLoading && agreementAdapter.checkedState.value) View.VISIBLE else View.GONE
        viewBinding.warning.visibility =
            if (!isLoading && !agreementAdapter.checkedState.value) View.VISIBLE else View.GONE
    }

    /**
     * The store count is the number of checks as text, for example "3", and null before any check
     * data has arrived.
     */
    override suspend fun fetchData(): Map<String, String?> {
        val assemblyType = "Тип сборки заказа" to "Из наличия"
        val check = viewModel.checksState.value.data
        val storesCount = check?.checks?.size?.toString()
        return mapOf(assemblyType, "Заказ из N аптек" to storesCount)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The client form is restored only when the fragment is recreated from saved state.
        // clientAdapter is lazy, so it is created here before any view exists.
        if (savedInstanceState != null) {
            val clientInfo = savedInstanceState.getParcelable<ClientInfo>("state_client_info")
            if (clientInfo != null) {
                clientAdapter.setClient(clientInfo)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Each pause writes the form's current client into the view model.
        viewModel.saveClientInfo(clientAdapter.client)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // This key must match the one read back in onCreate.
        outState.putParcelable("state_client_info", clientAdapter.client)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (requireContext().isLowEndDevice) {
            viewBinding.rvContent.itemAnimator = null
        }
        viewBinding.rvContent.adapter = ConcatAdapter(
            noticeAdapter,
            storesAdapter,
            mapSnippetAdapter,
            clientAdapter,
            summaryAdapter,
            promoAdapter,
            agreementAdapter,
        )

        val drawable = ContextCompat.getDrawable(requireActivity(), R.drawable.divider_light)
        val orientation = (viewBinding.rvContent.layoutManager as LinearLayoutManager).orientation
        // The flags passed here differ from the items screen's (false, false against false, true),
        // and only the stores section receives dividers.
        val sectionDividerDecoration = SectionDividerDecoration(drawable, orientation, false, false)

        sectionDividerDecoration.addSection(storesAdapter)
        viewBinding.rvContent.addItemDecoration(sectionDividerDecoration)

        viewLifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle cancels every collector launched into this scope when the view
            // stops, and launches them all again on the next start.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                agreementAdapter.checkedState
                    .onEach { updateConfirmVisibility(false) }
                    .launchIn(this)
                // The check of the stores fills the sections; the client's contacts fill the form;
                // a confirm places the orders, whose result opens the success screen.
                viewModel.checksState.onEach { OrderResultRenderer(this@MultiOrderConfirmFragment).emit(it as Resource<MultiCheck?>) }.launchIn(this)
                viewModel.stores.onEach { ClientInfoApplier(this@MultiOrderConfirmFragment).emit(it as Resource<Client?>) }.launchIn(this)
                // confirmOrder runs inside onEach, so a second click is not processed until the
                // first order call returns.
                viewBinding.confirm.clicks().onEach { confirmOrder() }.launchIn(this)
                viewModel.actionResultsState.onEach { MultiOrderResultCollector(this@MultiOrderConfirmFragment).emit(it as Resource<MultiOrderingResult?>) }.launchIn(this)
            }
        }
    }

    override val layoutId: Int get() = R.layout.fragment_order_confirm
}
