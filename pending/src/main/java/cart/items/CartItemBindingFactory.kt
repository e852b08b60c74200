package cart.items

import androidx.recyclerview.widget.RecyclerView
import app.databinding.ConstraintButtonCloseTextBinding
import app.util3.Function1

/**
 * Binds ConstraintButtonCloseTextBinding to the holder's item view; the argument must be a
 * RecyclerView.ViewHolder or the cast throws.
 */
internal class CartItemBindingFactory : Function1 {
    override operator fun invoke(viewHolder: Any?): Any {
        viewHolder as RecyclerView.ViewHolder
        return ConstraintButtonCloseTextBinding.bind(viewHolder.itemView)
    }
}
