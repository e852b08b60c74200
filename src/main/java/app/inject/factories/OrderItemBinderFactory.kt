/*
 * Builds an ItemOrderItemHomeBinding for a layout whose root view is itself the image.
 */
package app.inject.factories

import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemOrderItemHomeBinding
import com.google.android.material.imageview.ShapeableImageView

class OrderItemBinder : (RecyclerView.ViewHolder) -> ItemOrderItemHomeBinding {
    override fun invoke(viewHolder: RecyclerView.ViewHolder): ItemOrderItemHomeBinding {
        val itemView = viewHolder.itemView ?: throw NullPointerException("rootView")
        // Throws ClassCastException if the root is not a ShapeableImageView.
        val image = itemView as ShapeableImageView
        // the root view is the image itself
        return ItemOrderItemHomeBinding(image, image)
    }
}
