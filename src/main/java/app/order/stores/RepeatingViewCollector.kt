/*
 * Runs while the fragment's view lifecycle is at least the given state, wiring adapter click
 * streams and view-model flows to actions on the fragment. Each collector is launched inside the
 * repeatOnLifecycle block, so all of them are cancelled when the lifecycle falls below that state
 * and are started again when it returns. Clicks are forwarded to view-model event flows or handed
 * to small action objects. A highlight click opens a timed hint popup. Stores and check warnings
 * are combined to fill the section, store and header adapters.
 */
package app.order.stores

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.checkout.ui.PopupDismisser
import app.common.DimensionUtils
import app.common.asEventFlow as asEvents
import app.common.combineLatest2
import app.errors.toErrorContent
import app.items.DiffItem
import com.quarovex.data.valueobject.Check
import com.quarovex.data.valueobject.Resource
import com.quarovex.saas.directions.R
import databinding.PopupBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class RepeatingViewCollector(
    private val state: Lifecycle.State,
    private val fragment: StoresForOrderFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val lifecycleOwner = fragment.viewLifecycleOwner
        lifecycleOwner.repeatOnLifecycle(state) {
            val clicks = fragment.sectionAdapter.buttonClicks
                .asEvents()

            // Button actions without a link are ignored.
            clicks.onEach { buttonAction ->
                buttonAction.link?.let { link ->
                    fragment.viewModel.navigationEvents.tryEmit(link)
                }
            }.launchIn(this)

            fragment.storesAdapter.highlightClicks
                .asEvents()
                .onEach { pair: Pair<*, *> ->
                    val check = pair.first as Check
                    val view = pair.second as View

                    val context = fragment.requireContext()
                    val binding = PopupBinding.inflate(LayoutInflater.from(context))
                    binding.text.text = check.getHighlightHint(context)

                    // The width is the screen width minus dpToPx(32), the height wraps the hint
                    // text, and true makes the popup focusable.
                    val popup = PopupWindow(
                        binding.root,
                        DimensionUtils.screenWidth(context) - DimensionUtils.dpToPx(32),
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        true
                    )
                    popup.animationStyle = R.style.PopupAnimation

                    val location = IntArray(2)
                    view.getLocationOnScreen(location)

                    // Anchor the popup just above the clicked view, measured from the screen bottom.
                    val vertical = DimensionUtils.screenHeight(context) -
                        location[1] +
                        context.resources.getDimensionPixelSize(R.dimen.vertical_margin_half)

                    // With Gravity.BOTTOM the y value is a distance from the bottom edge. For
                    // example, a 2000 px screen, a view top at 1500 and a 12 px half margin give
                    // 512, which places the popup's bottom 12 px above the view.
                    popup.showAtLocation(
                        view,
                        android.view.Gravity.BOTTOM,
                        0,
                        vertical
                    )

                    // PopupDismisser receives the popup 5 000 ms after it opens, posted through
                    // the clicked view.
                    view.postDelayed(PopupDismisser(popup, 1), 5_000)
                }.launchIn(this)

            fragment.storesAdapter.hasOrdersClicks
                .asEvents()
                .onEach { check: Check ->
                    fragment.viewModel.orderEvents.tryEmit(check)
                }.launchIn(this)

            fragment.storesAdapter.addressClicks
                .asEvents()
                .onEach { ResetStoreAction(fragment)(it) }
                .launchIn(this)

            fragment.storesAdapter.accessibilityClicks
                .asEvents()
                .onEach { ShowStoreMenuAction(fragment)(it) }
                .launchIn(this)

            fragment.storesAdapter.selectClicks
                .asEvents()
                .onEach { SelectStoreAction(fragment)(it) }
                .launchIn(this)

            fragment.storesAdapter.replaceClicks
                .asEvents()
                .onEach { NavigateToStoreAction(fragment)(it) }
                .launchIn(this)

            val viewModel = fragment.viewModel

            viewModel.refreshCheckEvents
                .onEach { RefreshCheckItemAction(fragment)(it) }
                .launchIn(this)

            viewModel.eventFlow
                .onEach { ScrollToTopAction(fragment)(it) }
                .launchIn(this)

            // Mode 0 makes CitiesFilterFlow emit its inputs unchanged, as a Pair of the stores
            // resource and the check warnings list.
            combineLatest2(
                fragment.viewModel.storesFlow,
                fragment.viewModel.checkWarnings,
                CitiesFilterFlow(0)
            ).onEach { pair -> pair as Pair<*, *>
                val resource = pair.first as Resource<*>
                val checks = pair.second as List<DiffItem>?

                fragment.storesAdapter
                    .submitItems(resource.data as List<DiffItem>?, null)

                fragment.sectionAdapter
                    .submitItems(checks, null)

                when (resource.status) {
                    Resource.Status.LOADING -> {
                        fragment.headerAdapter.setFillHeight(true)
                        fragment.headerAdapter.showLoading()
                    }
                    Resource.Status.SUCCESS -> {
                        val data = resource.data as Collection<*>?
                        if (data.isNullOrEmpty() && checks.isNullOrEmpty()) {
                            fragment.headerAdapter.setFillHeight(false)
                            fragment.headerAdapter.showEmptyState()
                        } else {
                            fragment.headerAdapter.hide()
                        }
                    }
                    Resource.Status.ERROR -> {
                        val error = resource.error
                        // An error status without an error object leaves the header as it was.
                        if (error != null) {
                            fragment.headerAdapter.setFillHeight(false)
                            fragment.headerAdapter
                                .showError(error.toErrorContent(fragment.requireContext()))
                        }
                    }
                }
            }.launchIn(this)
        }
    }
}
