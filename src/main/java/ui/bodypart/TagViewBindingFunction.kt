/*
 * Binds ItemColorSuggestBinding to a holder's item view; TagViewHolder's binding delegate calls it
 * as its factory.
 */
package ui.bodypart

import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemColorSuggestBinding

class TagViewBindingFunction : (RecyclerView.ViewHolder) -> ItemColorSuggestBinding {
    override operator fun invoke(viewHolder: RecyclerView.ViewHolder) = ItemColorSuggestBinding.bind(viewHolder.itemView)
}
