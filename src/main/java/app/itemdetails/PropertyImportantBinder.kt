/*
 * Builds the important-property binding from a holder whose root is a MaterialCardView, looking up
 * the container, icon, label and name children in that order. The lookups stop at the first
 * missing view, and because id still names that view, the thrown NullPointerException reports the
 * missing resource name.
 */
package app.itemdetails

import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.databinding.ItemPropertyImportantBinding

class PropertyImportantBinder : (RecyclerView.ViewHolder) -> ItemPropertyImportantBinding {
    override operator fun invoke(viewHolder: RecyclerView.ViewHolder): ItemPropertyImportantBinding {
        val view = viewHolder.itemView
        val rootView = view as com.google.android.material.card.MaterialCardView
        // id is reassigned before each lookup so that, on failure, it holds the id not found; for
        // example, a missing icon leaves id as R.id.icon.
        var id = R.id.container
        val container = ViewBindings.findChildViewById<ConstraintLayout>(view, id)
        if (container != null) {
            id = R.id.icon
            val icon = ViewBindings.findChildViewById<ImageView>(view, id)
            if (icon != null) {
                id = R.id.label
                val label = ViewBindings.findChildViewById<com.google.android.material.textview.MaterialTextView>(view, id)
                if (label != null) {
                    id = R.id.name
                    val name = ViewBindings.findChildViewById<com.google.android.material.textview.MaterialTextView>(view, id)
                    if (name != null) {
                        return ItemPropertyImportantBinding(rootView, container, icon, label, name)
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")
    }
}
