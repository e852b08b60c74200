package app.itemdetails

import com.quarovex.saas.ma.ui.item_details.ItemDetailsFragment
import kotlinx.coroutines.delay

/**
 * Scrolls extraSection to its start twice, 250 ms apart, so the second call sees the layout as it
 * stands by then.
 */
class DelayedScrollAction(private val fragment: ItemDetailsFragment) {
    suspend operator fun invoke(value: Unit) {
        fragment.extraSection.scrollOrDefer(position = 0, outlineCardPosition = 0)
        // Suspends the caller; cancelling the coroutine here skips the second scroll.
        delay(250L)
        fragment.extraSection.scrollOrDefer(position = 0, outlineCardPosition = 0)
    }
}
