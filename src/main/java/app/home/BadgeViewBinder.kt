/*
 * Builds an ItemBadgeBinding from a view holder's item view by looking up the badge and name text
 * views, and fails fast with a NullPointerException naming the missing resource when either is
 * absent.
 */
package app.home

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.databinding.ItemBadgeBinding
import com.google.android.material.textview.MaterialTextView
import com.quarovex.saas.directions.R

class BadgeViewBinder : (RecyclerView.ViewHolder) -> ItemBadgeBinding {

    override fun invoke(viewHolder: RecyclerView.ViewHolder): ItemBadgeBinding {
        val view = viewHolder.itemView
        val alias = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.badge)
        if (alias == null) {
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.badge))
        }
        val name = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.name)
        if (name == null) {
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.name))
        }
        // The item view itself must be a ConstraintLayout; any other root type makes this cast
        // throw ClassCastException.
        return ItemBadgeBinding(view as ConstraintLayout, alias, name)
    }
}
