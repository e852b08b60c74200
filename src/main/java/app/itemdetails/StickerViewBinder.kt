/*
 * Binds an ItemStickerBinding to a view holder's item view; it serves as the factory that is
 * passed to ViewBindingDelegate.
 */
package app.itemdetails

import androidx.recyclerview.widget.RecyclerView
import com.quarovex.saas.ma.databinding.ItemStickerBinding

class StickerViewBinder : (RecyclerView.ViewHolder) -> ItemStickerBinding {
    override fun invoke(holder: RecyclerView.ViewHolder): ItemStickerBinding {
        return ItemStickerBinding.bind(holder.itemView)
    }
}
