package item.review.ui

import app.checkable.AgreementInitial
import app.checkable.CheckedChangesCallback
import app.common.clicks
import kotlinx.coroutines.flow.onStart
import app.databinding.ItemEditBinding
import com.quarovex.saas.ma.ui.item_review.ItemReviewFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Groups all collectors that observe UI elements and view models.
 *
 * @property binding view binding used for UI callbacks.
 * @property fragment current review fragment instance.
 */
internal class ReviewUiObserver(
    private val binding: ItemEditBinding,
    private val fragment: ItemReviewFragment,
) : suspend (CoroutineScope) -> Unit {
    /** Starts collecting all flows required for the fragment in [scope], which is bound to the view lifecycle. */
    override suspend fun invoke(scope: CoroutineScope) {
        binding.itemCard.clicks().onEach(BarcodeDetectorInterface(fragment)).launchIn(scope)

        binding.rate.clicks()
            .onEach(RatingUpdater(binding, fragment))
            .launchIn(scope)

        binding.pickMedia.clicks().onEach(OrderConfirmViewModel(fragment)).launchIn(scope)

        binding.removeMedia.clicks().onEach(MediaRemover(fragment)).launchIn(scope)

        // The agreement checkbox flow is conflated, so a slow handler only sees the latest checked
        // state instead of queueing every toggle.
        callbackFlow(CheckedChangesCallback(binding.agreement))
            .conflate()
            .onStart { emit(AgreementInitial(binding.agreement, 1)()) }
            .onEach(ItemIdPair(binding))
            .launchIn(scope)

        // Only a new review observes item state, picked media and submit results. An existing
        // review only observes update results, so this observer never handles both request flows.
        if (!fragment.hasExistingReview) {
            fragment.viewModel.itemState
                .onEach(CheckTotalsModel(binding))
                .launchIn(scope)
            fragment.viewModel.selectedMedia
                .onEach(MediaPreviewUpdater(fragment))
                .launchIn(scope)
            fragment.viewModel.submitResults
                .onEach(ResultCollector(fragment))
                .launchIn(scope)
        } else {
            fragment.viewModel.updateResults
                .onEach(SubmitStateCollector(fragment))
                .launchIn(scope)
        }
    }
}
