/*
 * Builds an ItemEmptyAddressesBinding from a view holder's itemView and can be passed wherever a
 * plain function is expected.
 */
package app.addresses

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.textview.MaterialTextView
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.databinding.ItemEmptyAddressesBinding

class EmptyAddressesBindingFactory : (RecyclerView.ViewHolder) -> ItemEmptyAddressesBinding {
    override fun invoke(viewHolder: RecyclerView.ViewHolder): ItemEmptyAddressesBinding {
        val view = viewHolder.itemView
        val id = R.id.text
        // The lookup checks that R.id.text exists and throws NullPointerException with its
        // resource name if it is missing. The root view must also be a ConstraintLayout, or the
        // cast throws.
        val textView: MaterialTextView = ViewBindings.findChildViewById(view, id)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
        return ItemEmptyAddressesBinding.bind(view as ConstraintLayout)
    }
}
