/*
 * Builds an ItemPhotoBinding from a holder's item view and serves as the factory that
 * PhotoViewHolder passes to ViewBindingDelegate. Before binding, it checks that the image and text
 * children exist, so a missing child fails with that child's resource name.
 */
package app.entrance

import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.databinding.ItemPhotoBinding
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView
import com.quarovex.saas.directions.R

class PhotoViewBinder : (RecyclerView.ViewHolder) -> ItemPhotoBinding {
    override fun invoke(viewHolder: RecyclerView.ViewHolder): ItemPhotoBinding {
        val rootView = viewHolder.itemView
        val viewId = R.id.image
        // findChildViewById searches only inside this item's view tree.
        val image = ViewBindings.findChildViewById<ShapeableImageView>(rootView, viewId)
        if (image == null) {
            // getResourceName turns the numeric ID into a readable name for the exception message.
            val missingId = rootView.resources.getResourceName(viewId)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }
        val viewId2 = R.id.text
        val text = ViewBindings.findChildViewById<MaterialTextView>(rootView, viewId2)
        if (text == null) {
            val missingId = rootView.resources.getResourceName(viewId2)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }
        return ItemPhotoBinding.bind(rootView)
    }
}
