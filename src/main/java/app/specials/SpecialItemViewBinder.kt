/*
 * Builds a SpecialItemBinding for a view holder by looking up each required child view under its
 * card root and passing them to the binding's constructor. Every lookup that finds nothing throws
 * a NullPointerException naming the missing resource ID. A layout lacking one of these children
 * therefore fails at this call.
 */
package app.specials

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.databinding.SpecialItemBinding
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import com.quarovex.saas.directions.R

class SpecialItemViewBinder : Function1<RecyclerView.ViewHolder, SpecialItemBinding> {

    override fun invoke(viewHolder: RecyclerView.ViewHolder): SpecialItemBinding {
        // The cast requires the item's root view to be a MaterialCardView; any other root throws
        // ClassCastException.
        val rootView = viewHolder.itemView as MaterialCardView
        val descr = ViewBindings.findChildViewById<MaterialTextView>(viewHolder.itemView, R.id.descr)
            ?: throw NullPointerException("Missing required view with ID: ${viewHolder.itemView.resources.getResourceName(R.id.descr)}")
        val favorite = ViewBindings.findChildViewById<AppCompatCheckBox>(viewHolder.itemView, R.id.favorite)
            ?: throw NullPointerException("Missing required view with ID: ${viewHolder.itemView.resources.getResourceName(R.id.favorite)}")
        val image = ViewBindings.findChildViewById<AppCompatImageView>(viewHolder.itemView, R.id.image)
            ?: throw NullPointerException("Missing required view with ID: ${viewHolder.itemView.resources.getResourceName(R.id.image)}")
        // The more view must exist but is not passed on; the binding is built from the other five
        // views only.
        ViewBindings.findChildViewById<MaterialTextView>(viewHolder.itemView, R.id.more)
            ?: throw NullPointerException("Missing required view with ID: ${viewHolder.itemView.resources.getResourceName(R.id.more)}")

        val name = ViewBindings.findChildViewById<MaterialTextView>(viewHolder.itemView, R.id.name)
            ?: throw NullPointerException("Missing required view with ID: ${viewHolder.itemView.resources.getResourceName(R.id.name)}")

        return SpecialItemBinding(
            favorite,
            image,
            rootView,
            descr,
            name
        )
    }
}
