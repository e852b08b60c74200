/*
 * A view holder that exposes its item view's `ItemImageBinding` through `ViewBindingDelegate`,
 * which is built with `ImageBindingFactory`.
 */
package app.itemdetails.lambdas

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.delegate.ViewBindingDelegate
import com.quarovex.saas.ma.databinding.ItemImageBinding

class ImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val viewBinding: ItemImageBinding by ViewBindingDelegate(ImageBindingFactory())
}
