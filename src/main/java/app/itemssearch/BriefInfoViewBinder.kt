/*
 * Looks up the two required child views of a brief-info item view and wraps them, with the root,
 * in an ItemBriefInfoBinding. BriefSectionViewHolder supplies it to its ViewBindingDelegate, and
 * the call throws when either view is absent.
 */
package app.itemssearch

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.databinding.ItemBriefInfoBinding
import com.google.android.material.textview.MaterialTextView
import com.quarovex.core.ui.widget.DashTextView
import com.quarovex.saas.directions.R

/**
 * Binds a holder's itemView to ItemBriefInfoBinding. The root must be a LinearLayout, or the cast
 * throws.
 */
internal class BriefInfoViewBinder : (RecyclerView.ViewHolder) -> ItemBriefInfoBinding {
    override fun invoke(receiver: RecyclerView.ViewHolder): ItemBriefInfoBinding {
        val view: View = receiver.itemView
        // id always holds the last ID looked up, so the error names the first missing view; for
        // example, text found but title missing reports R.id.title's resource name.
        var id = R.id.text
        val text = ViewBindings.findChildViewById<MaterialTextView>(view, id)
        if (text != null) {
            id = R.id.title
            val title = ViewBindings.findChildViewById<DashTextView>(view, id)
            if (title != null) {
                return ItemBriefInfoBinding(view as LinearLayout, text, title)
            }
        }
        val missingId: String = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $missingId")
    }
}
