/*
 * Shows either the pick-media button or the image preview, and loads the chosen URI into the
 * preview with Glide, center-cropped.
 */
package item.review.ui

import android.net.Uri
import android.view.View
import com.bumptech.glide.Glide
import com.quarovex.saas.ma.ui.item_review.ItemReviewFragment

/** Updates the image picker UI depending on whether a URI is selected. */
internal class MediaPreviewUpdater(
    private val itemReviewFragment: ItemReviewFragment,
) : suspend (Uri?) -> Unit {
    override suspend fun invoke(uri: Uri?) {
        val itemEditBinding = itemReviewFragment.binding
        // A null URI means no image is picked, so the picker is shown and the preview is hidden.
        if (uri == null) {
            itemEditBinding.pickMedia.visibility = View.VISIBLE
            itemEditBinding.imageContainer.visibility = View.GONE
        } else {
            itemEditBinding.pickMedia.visibility = View.GONE
            itemEditBinding.imageContainer.visibility = View.VISIBLE
            Glide.with(itemReviewFragment)
                .load(uri)
                .centerCrop()
                .into(itemEditBinding.image)
        }
    }
}
