/*
 * Gets a holder's ConstraintProgressBinding by binding its item view.
 */
package app.orders.list

import androidx.recyclerview.widget.RecyclerView
import app.databinding.ConstraintProgressBinding

class OrderBindingFactory : (RecyclerView.ViewHolder) -> ConstraintProgressBinding {

    override fun invoke(holder: RecyclerView.ViewHolder): ConstraintProgressBinding {
        return ConstraintProgressBinding.bind(holder.itemView)
    }

}
