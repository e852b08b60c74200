package item.review.ui

import com.quarovex.saas.ma.ui.item_review.ItemReviewFragment

/** A tap on "add photo" takes a picture into the fragment's camera file. */
internal class OrderConfirmViewModel(private val fragment: ItemReviewFragment) : suspend (Unit) -> Unit {
    override suspend fun invoke(click: Unit) {
        fragment.pickMediaLauncher.launch(Unit)
    }
}
