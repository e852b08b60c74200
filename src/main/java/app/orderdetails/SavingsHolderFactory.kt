/*
 * Creates an ItemShareBinding by binding the generated view binding to a holder's existing item
 * view.
 */
package app.orderdetails

import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemShareBinding

class SavingsHolderFactory : (RecyclerView.ViewHolder) -> ItemShareBinding {

    override fun invoke(holder: RecyclerView.ViewHolder): ItemShareBinding {
        return ItemShareBinding.bind(holder.itemView)
    }
}
