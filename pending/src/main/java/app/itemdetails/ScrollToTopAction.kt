package app.itemdetails

import com.quarovex.saas.ma.ui.item_details.ItemDetailsFragment

/**
 * Takes Unit only so it fits the event signature; scrolls mainSection to its first position.
 */
class ScrollToTopAction(private val fragment: ItemDetailsFragment) {
    suspend operator fun invoke(value: Unit) {
        fragment.mainSection.scrollOrDefer(position = 0, outlineCardPosition = 0)
    }
}
