/*
 * Keeps one photo item's binding, sends taps on its image to the owning section, and tags the
 * image with this holder so the section can look up the tapped position.
 */
package app.entrance

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemPhotoBinding
import app.delegate.ViewBindingDelegate
import com.quarovex.saas.directions.R

class PhotoViewHolder(
    itemView: View, onClickListener: PhotosSection
) : RecyclerView.ViewHolder(itemView) {

    private val binding = ViewBindingDelegate(PhotoViewBinder())
    val viewBinding: ItemPhotoBinding by binding

    init {
        viewBinding.image.setOnClickListener(onClickListener)
        viewBinding.image.setTag(R.id.imageTag, this@PhotoViewHolder)
    }
}
