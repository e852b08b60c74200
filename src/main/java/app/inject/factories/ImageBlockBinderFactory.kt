/*
 * Builds an ItemImageBlockBinding by finding the image and then the name inside a holder's item
 * view. It throws with the resource name of the first view that is missing.
 */
package app.inject.factories

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.databinding.ItemImageBlockBinding
import com.google.android.material.textview.MaterialTextView
import com.quarovex.saas.directions.R

class ImageBlockBinder : (RecyclerView.ViewHolder) -> ItemImageBlockBinding {
    override fun invoke(viewHolder: RecyclerView.ViewHolder): ItemImageBlockBinding {
        val itemView = viewHolder.itemView
        // id is updated before each lookup so the exception below reports the id that failed.
        var id = R.id.image
        val image = ViewBindings.findChildViewById<AppCompatImageView>(itemView, id)
        if (image != null) {
            id = R.id.name
            val name = ViewBindings.findChildViewById<MaterialTextView>(itemView, id)
            if (name != null) {
                // The root must be a ConstraintLayout, otherwise this cast throws.
                return ItemImageBlockBinding(itemView as ConstraintLayout, image, name)
            }
        }
        val resourceName = itemView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
