/*
 * Function object that binds a ConstraintButtonCloseTextBinding to a view holder's itemView, in
 * the shape a binding delegate takes as its factory.
 */
package cart.items

import androidx.recyclerview.widget.RecyclerView
import app.databinding.ConstraintButtonCloseTextBinding

internal class CartItemBindingFactory : (RecyclerView.ViewHolder) -> ConstraintButtonCloseTextBinding {
    override operator fun invoke(viewHolder: RecyclerView.ViewHolder): ConstraintButtonCloseTextBinding {
        return ConstraintButtonCloseTextBinding.bind(viewHolder.itemView)
    }
}
