/*
 * Builds an ItemOrderInStoreBinding for a view holder's item view by looking up each required
 * child by id in a fixed order and stopping at the first one that is absent. The class is a
 * function object so that a delegate can take it as its binder. When every view is found, the
 * binding wraps them together with the root card; otherwise an exception names the missing view.
 */
package app.checkout.ui

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import com.quarovex.core.ui.widget.HalfCircleView
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.databinding.ItemOrderInStoreBinding

class OrderItemBinder : (RecyclerView.ViewHolder) -> ItemOrderInStoreBinding {

    override fun invoke(viewHolder: RecyclerView.ViewHolder): ItemOrderInStoreBinding {
        val rootView = viewHolder.itemView
        // The root must be a MaterialCardView, and this cast runs before any lookup, so a wrong
        // root fails with ClassCastException first.
        val cardView = rootView as MaterialCardView
        // The id is reassigned before each lookup, so when a lookup fails it still holds the id of
        // the view that was not found.
        var id = R.id.container
        // ViewBindings.findChildViewById searches the children of rootView and not rootView
        // itself.
        val container = ViewBindings.findChildViewById<ConstraintLayout>(rootView, id)
        if (container != null) {
            id = R.id.halfCircle
            val halfCircle = ViewBindings.findChildViewById<HalfCircleView>(rootView, id)
            if (halfCircle != null) {
                id = R.id.itemsRecyclerView
                val itemsRecyclerView = ViewBindings.findChildViewById<RecyclerView>(rootView, id)
                if (itemsRecyclerView != null) {
                    id = R.id.tvAmount
                    val tvAmount = ViewBindings.findChildViewById<MaterialTextView>(rootView, id)
                    if (tvAmount != null) {
                        id = R.id.tvOrderCost
                        val tvOrderCost = ViewBindings.findChildViewById<MaterialTextView>(rootView, id)
                        if (tvOrderCost != null) {
                            id = R.id.tvOrderId
                            val tvOrderId = ViewBindings.findChildViewById<MaterialTextView>(rootView, id)
                            if (tvOrderId != null) {
                                id = R.id.tvOrderStatus
                                val tvOrderStatus = ViewBindings.findChildViewById<AppCompatTextView>(rootView, id)
                                if (tvOrderStatus != null) {
                                    // All seven children were found, and the card is passed as the
                                    // binding's root.
                                    return ItemOrderInStoreBinding(
                                        cardView,
                                        container,
                                        halfCircle,
                                        itemsRecyclerView,
                                        tvAmount,
                                        tvOrderCost,
                                        tvOrderId,
                                        tvOrderStatus
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName returns the qualified name of the missing id, so, for example, a missing
        // tvOrderId shows up by name in the message.
        val missingId = rootView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $missingId")
    }
}
