/*
 * Builds the favourites-buttons binding from a holder's item view by looking up four required
 * children in order. It stops at the first missing one and throws an exception naming that ID.
 */
package app.flow

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.databinding.ItemFavsButtonsBinding
import com.quarovex.saas.directions.R

class ButtonsItemBinder : (RecyclerView.ViewHolder) -> ItemFavsButtonsBinding {
    override fun invoke(holder: RecyclerView.ViewHolder): ItemFavsButtonsBinding {
        val rootView = holder.itemView
        // `id` always holds the ID being looked up, so after a failed lookup it names the first
        // missing view.
        var id = R.id.advices
        val advices = ViewBindings.findChildViewById<AppCompatTextView>(rootView, id)
        if (advices != null) {
            id = R.id.divider1
            val divider1 = ViewBindings.findChildViewById<View>(rootView, id)
            if (divider1 != null) {
                id = R.id.divider2
                val divider2 = ViewBindings.findChildViewById<View>(rootView, id)
                if (divider2 != null) {
                    id = R.id.specials
                    val specials = ViewBindings.findChildViewById<AppCompatTextView>(rootView, id)
                    if (specials != null) {
                        // The item view must be a ConstraintLayout, or this cast throws.
                        return ItemFavsButtonsBinding(rootView as ConstraintLayout, advices, divider1, divider2, specials)
                    }
                }
            }
        }
        // Reached only when one of the lookups returned null.
        val missingId = rootView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $missingId")
    }
}
