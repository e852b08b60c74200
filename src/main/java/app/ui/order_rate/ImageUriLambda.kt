/*
 * Switches the order-rate screen between the pick-media button and the photo preview. A null Uri
 * restores the picker and hides the container; a chosen image hides the picker and shows the
 * photo.
 */
package app.ui.order_rate

import android.net.Uri
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.quarovex.saas.ma.ui.order_rate.OrderRateFragment

/** Toggles the picked-photo preview based on the selected image [uri]. */
class ImageUriLambda(val callback: OrderRateFragment) {

    operator fun invoke(uri: Uri?) {
        val orderRateFragment = this.callback
        val pickMedia = orderRateFragment.binding.pickMedia
        val imageContainer = orderRateFragment.binding.imageContainer
        if (uri == null) {
            pickMedia.setVisibility(View.VISIBLE)
            imageContainer.setVisibility(View.GONE)
        } else {
            pickMedia.setVisibility(View.GONE)
            imageContainer.setVisibility(View.VISIBLE)
            // Glide.with(fragment) ties the load to the fragment's lifecycle. centerCrop fills the
            // view and crops the overflow.
            Glide.with(orderRateFragment).load(uri).centerCrop().into(orderRateFragment.binding.photo)
        }
    }
}
