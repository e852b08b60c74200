/*
 * Wires the rating screen's button clicks, agreement checkbox changes and four view-model flows to
 * handler objects, each collected in its own coroutine inside one repeatOnLifecycle block, so they
 * all stop and restart together.
 */
package app.ui.order_rate

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.common.clicks
import com.quarovex.saas.ma.databinding.FragmentOrderRateBinding
import com.quarovex.saas.ma.ui.order_rate.OrderRateFragment
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.buffer
import reactivecircus.flowbinding.android.widget.checkedChanges
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class LifecycleCollector(
    private val fragment: OrderRateFragment,
    private val minState: Lifecycle.State,
    private val binding: FragmentOrderRateBinding,
    private val rateFragment: OrderRateFragment,
) {
    suspend fun collect() {
        // Suspends until the view lifecycle is destroyed; whenever it drops below minState, the
        // block and every job launched in it are cancelled.
        fragment.viewLifecycleOwner.repeatOnLifecycle(state = minState) {
            // A new handler is built on every click, whereas the handlers for the flows below are
            // built once per run of the block.
            binding.rate.clicks().onEach { SubmitReviewLambda(rateFragment)(binding.rate) }.launchIn(this)
            binding.pickMedia.clicks().onEach { CameraPermissionClickLambda(rateFragment)(binding.pickMedia) }.launchIn(this)
            binding.removeMedia.clicks().onEach { ResetRatingLambda(rateFragment)(binding.removeMedia) }.launchIn(this)
            binding.agreement.checkedChanges().buffer(Channel.CONFLATED).onEach(RateVisibilityLambda(binding)::invoke).launchIn(this)
            rateFragment.viewModel.state.onEach(SubjectsUpdateLambda(rateFragment)::invoke).launchIn(this)
            rateFragment.viewModel.selection.onEach(ImageUriLambda(rateFragment)::invoke).launchIn(this)
            rateFragment.viewModel.result.onEach(RateResultLambda(rateFragment)::invoke).launchIn(this)
            rateFragment.viewModel.mappedState.onEach(FlowMapperLambda(rateFragment)::invoke).launchIn(this)
        }
    }
}
