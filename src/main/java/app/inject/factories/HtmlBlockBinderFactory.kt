/*
 * Builds an ItemHtmlBlockBinding from a holder's item view by finding the name and text children,
 * and throws if either is missing.
 */
package app.inject.factories

import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.databinding.ItemHtmlBlockBinding
import com.google.android.material.textview.MaterialTextView
import com.quarovex.saas.directions.R

class HtmlBlockBinder : (RecyclerView.ViewHolder) -> ItemHtmlBlockBinding {
    override fun invoke(viewHolder: RecyclerView.ViewHolder): ItemHtmlBlockBinding {
        val itemView = viewHolder.itemView
        // id is reassigned before each lookup, so after a miss it holds the id of the view that
        // was not found, and the exception names that view.
        var id = R.id.name
        val name = ViewBindings.findChildViewById<MaterialTextView>(itemView, id)
        if (name != null) {
            id = R.id.text
            val text = ViewBindings.findChildViewById<MaterialTextView>(itemView, id)
            if (text != null) {
                // The root must be a LinearLayout; any other root throws ClassCastException here.
                return ItemHtmlBlockBinding(itemView as LinearLayout, name, text)
            }
        }
        val resourceName = itemView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
