/*
 * Builds the row binding by looking up the image, manufacturer and name views inside the holder's
 * item view, in that order. The first lookup that finds nothing ends the search, and id still
 * holds that view's id for the exception message.
 */
package dialogitems

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView
import com.quarovex.saas.directions.R
import databinding.ItemDialogItemBinding

class ItemBindingFactory : (RecyclerView.ViewHolder) -> ItemDialogItemBinding {
    override fun invoke(viewHolder: RecyclerView.ViewHolder): ItemDialogItemBinding {
        val itemView = viewHolder.itemView
        var id = R.id.image
        val image = ViewBindings.findChildViewById<ShapeableImageView>(itemView, id)
        if (image != null) {
            id = R.id.tvManufacturer
            val tvManufacturer = ViewBindings.findChildViewById<MaterialTextView>(itemView, id)
            if (tvManufacturer != null) {
                id = R.id.tvName
                val tvName = ViewBindings.findChildViewById<MaterialTextView>(itemView, id)
                if (tvName != null) {
                    return ItemDialogItemBinding(
                        itemView as ConstraintLayout,
                        image,
                        tvManufacturer,
                        tvName
                    )
                }
            }
        }
        // This is reached only after a lookup returned null. For example, if the image was found
        // but the manufacturer text was not, id is R.id.tvManufacturer and the message names that
        // view.
        val resourceName = itemView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }
}
