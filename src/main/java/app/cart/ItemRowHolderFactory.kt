package app.cart

import androidx.recyclerview.widget.RecyclerView
import app.databinding.FrameContainerBinding

class ItemRowHolderFactory : (RecyclerView.ViewHolder) -> FrameContainerBinding {
    /**
     * bind throws when the holder's itemView was not inflated from this layout.
     */
    override fun invoke(viewHolder: RecyclerView.ViewHolder): FrameContainerBinding {
        // Binds the FrameLayout root and its required includedItem child
        return FrameContainerBinding.bind(viewHolder.itemView)
    }
}
