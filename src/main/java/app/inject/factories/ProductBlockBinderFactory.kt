/*
 * Builds an ItemProductBlockBinding by finding the nested list and the name under a
 * MaterialCardView root. It throws with the resource name of the first view that is missing.
 */
package app.inject.factories

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.databinding.ItemProductBlockBinding
import com.google.android.material.card.MaterialCardView
import com.quarovex.saas.directions.R

class ProductBlockBinder : (RecyclerView.ViewHolder) -> ItemProductBlockBinding {
    override fun invoke(viewHolder: RecyclerView.ViewHolder): ItemProductBlockBinding {
        val itemView = viewHolder.itemView
        // id is updated before each lookup so the exception below reports the id that failed.
        var id = R.id.itemsRecyclerView
        val itemsRecyclerView = ViewBindings.findChildViewById<RecyclerView>(itemView, id)
        if (itemsRecyclerView != null) {
            id = R.id.name
            val name = ViewBindings.findChildViewById<TextView>(itemView, id)
            if (name != null) {
                // A root that is not a MaterialCardView throws ClassCastException here.
                return ItemProductBlockBinding(itemView as MaterialCardView, itemsRecyclerView, name)
            }
        }
        val resourceName = itemView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
