/*
 * Toggles the error dialog between a media-picker prompt and a preview of the chosen image.
 */
package app.itemdetails.lambdas

import android.net.Uri
import android.view.View
import com.bumptech.glide.Glide
import com.quarovex.saas.ma.ui.item_details.additional.ItemErrorDialog

class ItemErrorImageLambda(private val dialog: ItemErrorDialog) {

    suspend operator fun invoke(uri: Uri?) {
        // Null means no image is chosen, so the picker shows and the preview hides; otherwise the
        // picker hides and Glide loads the image center-cropped.
        if (uri == null) {
            dialog.viewBinding.pickMedia.visibility = View.VISIBLE
            dialog.viewBinding.imageContainer.visibility = View.GONE
        } else {
            dialog.viewBinding.pickMedia.visibility = View.GONE
            dialog.viewBinding.imageContainer.visibility = View.VISIBLE
            Glide.with(dialog)
                .load(uri)
                .centerCrop()
                .into(dialog.viewBinding.image)
        }
    }
}
