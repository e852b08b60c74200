/*
 * Builds the store row binding from a RecyclerView holder's item view by looking up three required
 * text views by ID. If any of them is missing from the layout, it throws a NullPointerException
 * that names the resource. The root must be a ConstraintLayout, or the cast fails.
 */
package app.multiorder

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.databinding.ItemStoreForMultiOrderItemBinding
import com.google.android.material.textview.MaterialTextView
import com.quarovex.saas.directions.R

internal class StoreForMultiOrderItemViewBinder : (@JvmSuppressWildcards RecyclerView.ViewHolder) -> ItemStoreForMultiOrderItemBinding {
	override fun invoke(viewHolder: RecyclerView.ViewHolder): ItemStoreForMultiOrderItemBinding {
 		val itemView = viewHolder.itemView
		// The same id variable is reassigned before each lookup, so the error message names the ID
		// that was not found.
		var id = R.id.dragAmount
		val dragAmount = ViewBindings.findChildViewById<MaterialTextView>(itemView, id)
 		if (dragAmount == null) {
 			throw NullPointerException("Missing required view with ID: ${itemView.resources.getResourceName(id)}")
 		}
		id = R.id.dragAvailable
		val dragAvailable = ViewBindings.findChildViewById<MaterialTextView>(itemView, id)
 		if (dragAvailable == null) {
 			throw NullPointerException("Missing required view with ID: ${itemView.resources.getResourceName(id)}")
 		}
		id = R.id.dragName
		val dragName = ViewBindings.findChildViewById<MaterialTextView>(itemView, id)
 		if (dragName == null) {
 			throw NullPointerException("Missing required view with ID: ${itemView.resources.getResourceName(id)}")
 		}
		return ItemStoreForMultiOrderItemBinding(itemView as ConstraintLayout, dragAmount, dragAvailable,
				dragName)
	}
}
