/*
 * Builds the image item binding from a view holder whose root view must itself be a
 * ShapeableImageView, passed as both root and image; any other root type throws
 * ClassCastException.
 */
package app.itemdetails

import androidx.recyclerview.widget.RecyclerView
import com.quarovex.saas.ma.databinding.ItemImageConsumableBinding

class ImageConsumableBinder : (RecyclerView.ViewHolder) -> ItemImageConsumableBinding {
    override operator fun invoke(viewHolder: RecyclerView.ViewHolder): ItemImageConsumableBinding =
        (viewHolder.itemView ?: throw NullPointerException("rootView")).let {
            (it as com.google.android.material.imageview.ShapeableImageView).let { imageView ->
               ItemImageConsumableBinding(imageView,  imageView)
            }
        }
}
