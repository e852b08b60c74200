/*
 * Builds ItemContentBinding from a holder's row by finding its single text child. A missing text
 * view fails with a NullPointerException that names the resource.
 */
package app.inject.factories

import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.databinding.ItemContentBinding
import com.google.android.material.textview.MaterialTextView
import com.quarovex.saas.directions.R

class ItemContentBinder : (RecyclerView.ViewHolder) -> ItemContentBinding {
    override fun invoke(viewHolder: RecyclerView.ViewHolder): ItemContentBinding {
        val itemView = viewHolder.itemView
        val id = R.id.text
        val textView = ViewBindings.findChildViewById<MaterialTextView>(itemView, id)
        if (textView == null) {
            val resourceName = itemView.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        // The cast throws ClassCastException if the layout root is not a LinearLayout.
        return ItemContentBinding(itemView as LinearLayout, textView)
    }
}
