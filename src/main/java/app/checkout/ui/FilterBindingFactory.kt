/*
 * Builds an ItemFilterBinding from a holder's item view, and FilterViewHolder hands it to its
 * ViewBindingDelegate.
 */
package app.checkout.ui

import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemFilterBinding

class FilterBindingFactory : Function1<RecyclerView.ViewHolder, ItemFilterBinding> {
    override fun invoke(holder: RecyclerView.ViewHolder): ItemFilterBinding {
        return ItemFilterBinding.bind(holder.itemView)
    }
}
