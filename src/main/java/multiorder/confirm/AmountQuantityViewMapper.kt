/*
 * Maps a recycler view holder to a ConstraintAmountQuantityBinding by binding that holder's item
 * view, as a plain function object.
 */
package multiorder.confirm

import androidx.recyclerview.widget.RecyclerView
import app.databinding.ConstraintAmountQuantityBinding

class AmountQuantityViewMapper : (RecyclerView.ViewHolder) -> ConstraintAmountQuantityBinding {
    override fun invoke(viewHolder: RecyclerView.ViewHolder): ConstraintAmountQuantityBinding {
        return ConstraintAmountQuantityBinding.bind(viewHolder.itemView)
    }
}
