/*
 * Creates an ItemPortionBinding from a view holder's item view by finding its subtitle and title
 * text views by id.
 */
package app.itemdetails

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.databinding.ItemPortionBinding
import com.google.android.material.textview.MaterialTextView
import com.quarovex.saas.directions.R

class PortionBindingFactory : ((RecyclerView.ViewHolder) -> ItemPortionBinding) {

    override fun invoke(viewHolder: RecyclerView.ViewHolder): ItemPortionBinding {
        val view = viewHolder.itemView

        val id0 = R.id.subtitle
        // A missing view fails at once, with its resource name in the message, instead of yielding
        // a binding with a null field.
        val v0 = ViewBindings.findChildViewById<MaterialTextView>(view, id0) ?:
        throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id0)}")

        val id1 = R.id.title
        val v1 = ViewBindings.findChildViewById<MaterialTextView>(view, id1) ?:
        throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id1)}")

        // The root must be a ConstraintLayout; any other view type makes this cast throw.
        return ItemPortionBinding(view as ConstraintLayout,
            v0, v1)
    }
}
