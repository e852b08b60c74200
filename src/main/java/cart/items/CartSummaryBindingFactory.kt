/*
 * Function object that binds an ItemCartSummaryBinding to a view holder's itemView;
 * CartSummaryViewHolder hands it to its ViewBindingDelegate.
 */
package cart.items

import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemCartSummaryBinding

internal class CartSummaryBindingFactory : (RecyclerView.ViewHolder) -> ItemCartSummaryBinding {
    override operator fun invoke(viewHolder: RecyclerView.ViewHolder): ItemCartSummaryBinding {
        return ItemCartSummaryBinding.bind(viewHolder.itemView)
    }
}
