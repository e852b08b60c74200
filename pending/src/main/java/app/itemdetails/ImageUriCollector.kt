/*
 * Replaces the review form item's imageUri with each received Uri by copying the current item and
 * setting the copy back.
 */
package app.itemdetails

import android.net.Uri
import com.quarovex.saas.ma.ui.item_details.ItemDetailsFragment

class ImageUriCollector(private val fragment: ItemDetailsFragment) {
    suspend operator fun invoke(uri: Uri) = fragment.reviewFormSection()
        .setItem(
            fragment.reviewFormSection().item.copy(imageUri = uri)
        )

}
