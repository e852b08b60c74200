/*
 * Binds a store-order item row only after finding each of its five required text views. If any is
 * missing, it throws with the resource name of the first one absent.
 */
package app.checkout.ui

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.databinding.ItemStoreForOrderItemBinding
import com.google.android.material.textview.MaterialTextView
import com.quarovex.saas.directions.R

class StoreOrderItemBindingFactory : Function1<RecyclerView.ViewHolder, ItemStoreForOrderItemBinding> {
    override fun invoke(holder: RecyclerView.ViewHolder): ItemStoreForOrderItemBinding {
        val view = holder.itemView
        // id always holds the lookup in progress, so the throw below names the missing view; e.g.
        // if dragName is absent, id is still R.id.dragName.
        var id = R.id.dragAmount
        val dragAmount = ViewBindings.findChildViewById<MaterialTextView>(view, id)
        if (dragAmount != null) {
            id = R.id.dragAvailable
            val dragAvailable = ViewBindings.findChildViewById<MaterialTextView>(view, id)
            if (dragAvailable != null) {
                id = R.id.dragName
                val dragName = ViewBindings.findChildViewById<MaterialTextView>(view, id)
                if (dragName != null) {
                    id = R.id.dragShelfLife
                    val dragShelfLife = ViewBindings.findChildViewById<MaterialTextView>(view, id)
                    if (dragShelfLife != null) {
                        id = R.id.replace
                        val replace = ViewBindings.findChildViewById<MaterialTextView>(view, id)
                        if (replace != null) {
                            // The views found above are only checked for presence, and bind builds
                            // the binding from the item view itself.
                            return ItemStoreForOrderItemBinding.bind(view)
                        }
                    }
                }
            }
        }
        val missingId = view.resources.getResourceName(id)
        // It is reached only when a lookup returned null, and id is then the ID of that view.
        throw NullPointerException("Missing required view with ID: $missingId")
    }
}
