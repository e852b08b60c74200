/*
 * Runs the review UI observers on the fragment's view lifecycle, starting them each time it
 * reaches minState and cancelling them when it drops below.
 */
package item.review.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.databinding.ItemEditBinding
import com.quarovex.saas.ma.ui.item_review.ItemReviewFragment
import kotlinx.coroutines.CoroutineScope

/**
 * Responsible for collecting flows related to this UI
 */
internal class ReviewLifecycleCollector(
    private val fragment: ItemReviewFragment,
    private val minState: Lifecycle.State,
    private val binding: ItemEditBinding,
    private val parentFragment: ItemReviewFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The scope passed in is not used; repeatOnLifecycle supplies its own.
        fragment.viewLifecycleOwner.repeatOnLifecycle(minState, ReviewUiObserver(binding, parentFragment))
    }
}
