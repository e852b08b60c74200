/*
 * Connects the store list's adapter click streams and view-model flows to the UI while the
 * fragment's view lifecycle is at least the given state. fragment supplies only the lifecycle
 * owner, and fragmentArg supplies every adapter, view model and section. Each collector is
 * launched in the repeatOnLifecycle block's scope, so all of them are cancelled when the lifecycle
 * falls below the state and relaunched when it returns. The combine emits only after both
 * view-model flows have emitted, and then on every change of either one, pairing the latest stores
 * resource with the latest warnings.
 */
package app.itemquestion.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import app.checkout.ui.CheckWarningsAdapter
import app.checkout.ui.showStorePopup
import app.common.FlowConverters
import kotlinx.coroutines.flow.combine
import com.quarovex.data.valueobject.Resource
import com.quarovex.saas.directions.R
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.errors.navigateWithDefaultSource
import app.errors.toErrorContent

// 在 fragment 视图生命周期处于指定状态期间，收集门店列表的点击事件与数据并更新界面。
class RepeatOnLifecycleAction(private val fragment: StockStoresListFragment,
                              private val state: Lifecycle.State,
                              private val fragmentArg: StockStoresListFragment
) {
    suspend operator fun invoke() {
        // repeatOnLifecycle suspends until the view lifecycle is destroyed, so invoke does not
        // return before then.
        fragment.viewLifecycleOwner.repeatOnLifecycle(state){
            // Reading placeholderAdapterLazy.value forces the lazy adapter to be created, and the
            // cast throws if it is not a CheckWarningsAdapter.
            FlowConverters.toFlow((fragmentArg.placeholderAdapterLazy.value as CheckWarningsAdapter).buttonClicks)
                .onEach {
                    val link = it.link
                    // The reset link is handled in the view model. Any other non-null link is
                    // navigated to with R.id.checkout passed along, and a null link is ignored.
                    if (link == "ma://resetfilters") { // 重置筛选
                        fragmentArg.viewModel.resetFilters()
                    } else if (link != null) {
                        link.navigateWithDefaultSource(
                            fragmentArg.findNavController(),
                            R.id.checkout
                        )
                    }
                }.launchIn(this)
            FlowConverters.toFlow(fragmentArg.storesAdapter.addressClicks)
                .onEach {
                    fragmentArg.viewModel.messages.tryEmit(it)
                }.launchIn(this)
            FlowConverters.toFlow(fragmentArg.storesAdapter.accessibilityClicks)
                .onEach { (check, view) ->
                    fragmentArg.requireContext().showStorePopup(check.store, view)
                }.launchIn(this)
            FlowConverters.toFlow(fragmentArg.storesAdapter.selectClicks)
                .onEach { check ->
                    fragmentArg.viewModel.navigation.tryEmit(check)
                }.launchIn(this)

            // 同步门店列表与提示，并按加载状态切换状态区块
            combine(
                fragmentArg.viewModel.storesWithDistance,
                fragmentArg.viewModel.storesResult
            ) { stores, filters ->
                stores to filters
            }.onEach { (resource, warnings) ->
                fragmentArg.storesAdapter.submitItems(resource.data, null)
                (fragmentArg.placeholderAdapterLazy.value as CheckWarningsAdapter).submitItems(warnings, null)
                // Both adapters are fed before this switch, so the list contents update on every
                // emission whatever the status.
                when (resource.status) {
                    Resource.Status.LOADING -> {
                        fragmentArg.storesSection.setFillHeight(true)
                        fragmentArg.storesSection.showLoading()
                    }
                    Resource.Status.SUCCESS -> {
                        if (resource.data.isNullOrEmpty()) {
                            // 没有门店数据时，仅在也没有提示时显示空状态
                            val isEmpty = fragmentArg.viewModel.storesResult.value.isNullOrEmpty()
                            if (isEmpty) {
                                fragmentArg.storesSection.setFillHeight(false)
                                fragmentArg.storesSection.showEmptyState()
                            } else {
                                fragmentArg.storesSection.hide()
                            }
                        } else {
                            fragmentArg.storesSection.hide()
                        }
                    }
                    Resource.Status.ERROR -> {
                        val e1 = resource.error
                        // An ERROR resource whose error is null leaves the section as it was.
                        if (e1 != null) {
                            fragmentArg.storesSection.setFillHeight(false)
                            fragmentArg.storesSection.showError(e1.toErrorContent(fragmentArg.requireContext()))
                        }
                    }
                }
            }.launchIn(this)
        }
    }
}
