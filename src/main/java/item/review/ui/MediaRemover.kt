package item.review.ui

import com.quarovex.saas.ma.ui.item_review.ItemReviewFragment

/** A tap on the picture's close button takes the picture off the review. */
internal class MediaRemover(private val fragment: ItemReviewFragment) : suspend (Unit) -> Unit {
    override suspend fun invoke(click: Unit) {
        fragment.viewModel.selectedMedia.value = null
    }
}
