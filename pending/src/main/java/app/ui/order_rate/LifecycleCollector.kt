package app.ui.order_rate

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.common.clicks
import app.coroutines.withInitialValue
import app.databinding.OrderRateBinding
import com.quarovex.saas.ma.ui.order_rate.OrderRateFragment
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class LifecycleCollector(
    private val fragment0: OrderRateFragment,
    private val minState: Lifecycle.State,
    private val binding: OrderRateBinding,
    private val rateFragment: OrderRateFragment,
) {
    suspend fun collect() {
        // The block is cancelled when the view lifecycle falls below minState and restarted when
        // it reaches it again; every flow launched into this scope stops and restarts with it.
        fragment0.viewLifecycleOwner.repeatOnLifecycle(state = minState) {
            binding.rate.clicks().onEach(SubmitReviewLambda(rateFragment)).launchIn(this)
            binding.pickMedia.clicks().onEach(CameraPermissionClickLambda(rateFragment)).launchIn(this)
            binding.removeMedia.clicks().onEach(ResetRatingLambda(rateFragment)).launchIn(this)
            // The conflated buffer keeps only the newest checked state if the visibility update
            // falls behind.
            binding.agreement.checkedChanges().buffer(Channel.CONFLATED).withInitialValue(binding.agreement.checkedInitial()).onEach(RateVisibilityLambda(binding)).launchIn(this)
            rateFragment.rateViewModel.state.onEach(SubjectsUpdateLambda(rateFragment)).launchIn(this)
            rateFragment.rateViewModel.selection.onEach(ImageUriLambda(rateFragment)).launchIn(this)
            rateFragment.rateViewModel.result.onEach(RateResultLambda(rateFragment)).launchIn(this)
            rateFragment.rateViewModel.mappedState.onEach(FlowMapperLambda(rateFragment)).launchIn(this)
        }
    }
}
