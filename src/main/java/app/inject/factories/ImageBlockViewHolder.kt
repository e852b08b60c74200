/*
 * Holder for ImageBlockAdapter rows. It tags the image with itself and registers the adapter as
 * the image's click listener, which onClick relies on.
 */
package app.inject.factories

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.delegate.ViewBindingDelegate
import app.ui.BindableHolder

class ImageBlockViewHolder(itemView: View, listener: ImageBlockAdapter) :
    RecyclerView.ViewHolder(itemView),
    BindableHolder {
    val viewBinding by ViewBindingDelegate(ImageBlockBinder())

    init {
        viewBinding.image.tag = this
        viewBinding.image.setOnClickListener(listener)
    }

}
