package cart.items

import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemCartSummaryBinding
import app.util3.Function1

/**
 * Binds the summary layout to the holder's item view; the argument must be a
 * RecyclerView.ViewHolder or the cast throws.
 */
internal class CartSummaryBindingFactory : Function1 {
    override operator fun invoke(viewHolder: Any?): Any {
        viewHolder as RecyclerView.ViewHolder
        return ItemCartSummaryBinding.bind(viewHolder.itemView)
    }
}
