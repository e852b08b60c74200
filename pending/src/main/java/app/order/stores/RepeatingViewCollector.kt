package app.order.stores

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.checkout.ui.PopupDismisser
import app.common.DimensionUtils
import app.common.asEvents
import app.common.combineLatest2
import app.errors.toErrorContent
import com.quarovex.data.valueobject.Check
import com.quarovex.data.valueobject.Resource
import com.quarovex.saas.directions.R
import databinding.PopupBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class RepeatingViewCollector(
    private val state: Lifecycle.State,
    private val fragment: StoresForOrderFragment2
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val lifecycleOwner = fragment.viewLifecycleOwner
        // Everything launched here is cancelled when the lifecycle drops below state and launched
        // again when it returns.
        lifecycleOwner.repeatOnLifecycle(state) {
            val clicks = fragment.sectionAdapter.value.buttonClicks
                .asEvents()

            // Buttons without a link are ignored.
            clicks.onEach { buttonAction ->
                buttonAction.link?.let { link ->
                    fragment.getViewModel().navigationEvents.post(link)
                }
            }.launchIn(this)

            fragment.getStoresAdapter().checkHintClicks
                .asEvents()
                .onEach { pair: Pair<*, *> ->
                    val check = pair.first as Check
                    val view = pair.second as View

                    val context = fragment.requireContext()
                    val binding = PopupBinding.inflate(LayoutInflater.from(context))
                    binding.text.text = check.getHighlightHint(context)

                    // Focusable popup spanning the screen width minus 32 dp.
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

                    popup.showAtLocation(
                        view,
                        android.view.Gravity.BOTTOM,
                        0,
                        vertical
                    )

                    // Dismissal is posted on the anchor view 5 seconds after showing.
                    view.postDelayed(PopupDismisser(popup, 1), 5_000)
                }.launchIn(this)

            fragment.getStoresAdapter().checkClicks
                .asEvents()
                .onEach { check: Check ->
                    fragment.getViewModel().orderEvents.post(check)
                }.launchIn(this)

            fragment.getStoresAdapter().resetStoreClicks
                .asEvents()
                .onEach(ResetStoreAction(fragment))
                .launchIn(this)

            fragment.getStoresAdapter().storeMenuClicks
                .asEvents()
                .onEach(ShowStoreMenuAction(fragment))
                .launchIn(this)

            fragment.getStoresAdapter().selectStoreClicks
                .asEvents()
                .onEach(SelectStoreAction(fragment))
                .launchIn(this)

            fragment.getStoresAdapter().storeClicks
                .asEvents()
                .onEach(NavigateToStoreAction(fragment))
                .launchIn(this)

            val viewModel = fragment.getViewModel()

            viewModel.pagedStores
                .onEach(RefreshCheckItemAction(fragment))
                .launchIn(this)

            viewModel.eventFlow
                .onEach(ScrollToTopAction(fragment))
                .launchIn(this)

            // CitiesFilterFlow mode 0 passes the two latest values through as a Pair; its second
            // element is read as the check list.
            combineLatest2(
                fragment.getViewModel().storesFlow,
                fragment.getViewModel().loadingFlow,
                CitiesFilterFlow(0)
            ).onEach { pair: Pair<*, *> ->
                val resource = pair.first as Resource<*>
                val checks = pair.second as List<Any?>?

                fragment.getStoresAdapter()
                    .submitItems(resource.data as List<Any?>?, null)

                fragment.sectionAdapter.value
                    .submitItems(checks, null)

                when (resource.status) {
                    Resource.Status.LOADING -> {
                        // The header fills the height only while loading; the empty and error
                        // states set it back to false.
                        fragment.getHeaderAdapter().setFillHeight(true)
                        fragment.getHeaderAdapter().showLoading()
                    }
                    Resource.Status.SUCCESS -> {
                        val data = resource.data as Collection<*>?
                        if (data.isNullOrEmpty() && checks.isNullOrEmpty()) {
                            fragment.getHeaderAdapter().setFillHeight(false)
                            fragment.getHeaderAdapter().showEmptyState()
                        } else {
                            fragment.getHeaderAdapter().hide()
                        }
                    }
                    Resource.Status.ERROR -> {
                        val error = resource.error
                        // An ERROR without an error object leaves the header as it was.
                        if (error != null) {
                            fragment.getHeaderAdapter().setFillHeight(false)
                            fragment.getHeaderAdapter()
                                .showError(error.toErrorContent(fragment.requireContext()))
                        }
                    }
                }
            }.launchIn(this)
        }
    }
}
