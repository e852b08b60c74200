/*
 * Runs collectReviewFlowsSuspend for loadFragment each time fragment's view lifecycle reaches
 * minState, and cancels those collectors when the lifecycle drops below it.
 */
package app.reviews

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.quarovex.saas.ma.ui.item_reviews.ItemReviewsFragment

suspend fun lifecycleCollectSuspend(
    fragment: ItemReviewsFragment,
    minState: Lifecycle.State,
    loadFragment: ItemReviewsFragment,
) {
    fragment.viewLifecycleOwner.repeatOnLifecycle(minState) {
        collectReviewFlowsSuspend(this, loadFragment)
    }
}
