/*
 * Turns a holder's item view into an ItemSpecialDetailBinding by looking up each child view by its
 * id. It is a function object from ViewHolder to binding, the same shape as the binders that the
 * view holders here pass to ViewBindingDelegate. The lookups are nested, so the first missing view
 * ends the chain and control falls through to the error at the bottom.
 */
package app.inject.factories

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.databinding.ItemSpecialDetailBinding
import com.google.android.material.textview.MaterialTextView
import com.quarovex.saas.directions.R

/**
 * Builds ItemSpecialDetailBinding. All six children are required, and the root must be a
 * ConstraintLayout.
 */
class AuthorItemBinder : (RecyclerView.ViewHolder) -> ItemSpecialDetailBinding {
    override fun invoke(viewHolder: RecyclerView.ViewHolder): ItemSpecialDetailBinding {
        val itemView = viewHolder.itemView
        // id is reassigned before every lookup, so after a failed lookup it holds the id that was
        // missing. For example, if authorPhoto is absent, id is still R.id.authorPhoto when the
        // exception message is built, and favorite, image and name are never searched.
        var id = R.id.author
        val author = ViewBindings.findChildViewById<MaterialTextView>(itemView, id)
        if (author != null) {
            id = R.id.authorDescription
            val authorDescription = ViewBindings.findChildViewById<MaterialTextView>(itemView, id)
            if (authorDescription != null) {
                id = R.id.authorPhoto
                val authorPhoto = ViewBindings.findChildViewById<AppCompatImageView>(itemView, id)
                if (authorPhoto != null) {
                    id = R.id.favorite
                    val favorite = ViewBindings.findChildViewById<AppCompatCheckBox>(itemView, id)
                    if (favorite != null) {
                        id = R.id.image
                        val image = ViewBindings.findChildViewById<AppCompatImageView>(itemView, id)
                        if (image != null) {
                            id = R.id.name
                            val name = ViewBindings.findChildViewById<MaterialTextView>(itemView, id)
                            if (name != null) {
                                // This line is reached only when all lookups returned non-null.
                                // The root cast happens last, so a missing child is reported
                                // before a wrong root type.
                                return ItemSpecialDetailBinding(
                                    itemView as ConstraintLayout,
                                    author,
                                    authorDescription,
                                    authorPhoto,
                                    favorite,
                                    image,
                                    name
                                )
                            }
                        }
                    }
                }
            }
        }
        // This line is reached only from a null lookup, and it turns the numeric id into a
        // readable resource name for the message.
        val resourceName = itemView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
