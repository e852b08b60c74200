/*
 * Builds an ItemCartSelectAllBinding from a RecyclerView holder's item view, after checking that
 * the select-all CheckBox and the delete MaterialTextView are present under it; if either is
 * absent it throws NullPointerException carrying that id's resource name.
 */
package cart.items

import android.widget.CheckBox
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.databinding.ItemCartSelectAllBinding
import com.google.android.material.textview.MaterialTextView
import com.quarovex.saas.directions.R

class CartItemViewBinder : (RecyclerView.ViewHolder) -> ItemCartSelectAllBinding {
    override fun invoke(viewHolder: RecyclerView.ViewHolder): ItemCartSelectAllBinding {
        val view = viewHolder.itemView

        // id is the last one looked up, so the error names the first view that was not found.
        var id = R.id.switchSelectAll
        val checkbox = ViewBindings.findChildViewById<CheckBox>(view, id)
        if (checkbox != null) {
            id = R.id.delete
            val delete = ViewBindings.findChildViewById<MaterialTextView>(view, id)
            if (delete != null) {
                // Reached only when both lookups succeed; the views found here are not kept, and
                // bind looks them up again itself.
                return ItemCartSelectAllBinding.bind(view)
            }
        }
        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
    }
}
