/*
 * Builds the economy row binding from a holder's item view by finding its end icon, start icon and
 * text children by ID. The first missing child throws an exception that names its resource, and
 * the root must be a MaterialCardView.
 */
package app.home

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.databinding.ItemHomeEconomyBinding

class EconomyBinder : (RecyclerView.ViewHolder) -> ItemHomeEconomyBinding {
    override fun invoke(viewHolder: RecyclerView.ViewHolder): ItemHomeEconomyBinding {
        val view = viewHolder.itemView
        val endIcon = R.id.endIcon
        val endIconView = ViewBindings.findChildViewById<AppCompatImageView>(view, endIcon)
            ?: return missingId(view, endIcon)
        val startIcon = R.id.startIcon
        val startIconView = ViewBindings.findChildViewById<AppCompatImageView>(view, startIcon)
            ?: return missingId(view, startIcon)
        val text = R.id.text
        val textView = ViewBindings.findChildViewById<MaterialTextView>(view, text)
            ?: return missingId(view, text)
        // The item view itself becomes the binding root, so a layout whose root is not a
        // MaterialCardView fails here with a ClassCastException.
        return ItemHomeEconomyBinding(view as MaterialCardView, endIconView, startIconView, textView)
    }

    // Fails for a required child view that the layout lacks.
    private fun missingId(view: View, endIcon: Int): Nothing = throw NullPointerException(
        "Missing required view with ID: ".plus(view.resources.getResourceName(endIcon))
    )
}
