/*
 * Builds the store set row binding from a holder's item view by finding the amount and store count
 * text views by ID. A missing view throws a NullPointerException that names its resource. The root
 * is cast to MaterialCardView, so the layout has to use one.
 */
package app.multiorder

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.databinding.ItemStoreSetBinding
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import com.quarovex.saas.directions.R

internal class StoreSetViewBinder : (@JvmSuppressWildcards RecyclerView.ViewHolder) -> ItemStoreSetBinding {
	override fun invoke(viewHolder: RecyclerView.ViewHolder): ItemStoreSetBinding {
 		val itemView = viewHolder.itemView
		var id = R.id.amount
		val amount = ViewBindings.findChildViewById<MaterialTextView>(itemView, id)
 		if (amount == null) {
 			throw NullPointerException("Missing required view with ID: ${itemView.resources.getResourceName(id)}")
 		}
		id = R.id.storesAmount
		val storesAmount = ViewBindings.findChildViewById<MaterialTextView>(itemView, id)
 		if (storesAmount == null) {
 			throw NullPointerException("Missing required view with ID: ${itemView.resources.getResourceName(id)}")
 		}
		return ItemStoreSetBinding(itemView as MaterialCardView, amount, storesAmount)
	}
}
