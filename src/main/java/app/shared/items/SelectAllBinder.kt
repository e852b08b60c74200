/*
 * Builds the select-all row binding from a view holder's item view. It finds the checkbox under
 * that view, throws a NullPointerException naming the id if the checkbox is absent, and requires
 * the root to be a LinearLayout.
 */
package app.shared.items

import android.widget.CheckBox
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.databinding.ItemSharedSelectAllBinding

class SelectAllBinder : (RecyclerView.ViewHolder) -> ItemSharedSelectAllBinding {
    override fun invoke(viewHolder: RecyclerView.ViewHolder): ItemSharedSelectAllBinding {
        val viewGroup = viewHolder.itemView
        val checkboxId = R.id.checkbox
        val checkbox = ViewBindings.findChildViewById<CheckBox>(viewGroup, checkboxId) ?: run {
            val resourceName = viewGroup.resources.getResourceName(checkboxId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        // Any other root type throws ClassCastException.
        return ItemSharedSelectAllBinding(viewGroup as LinearLayout, checkbox)
    }
}
