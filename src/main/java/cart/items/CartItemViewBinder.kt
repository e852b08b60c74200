package cart.items

import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemCartSelectAllBinding


class CartItemViewBinder : (RecyclerView.ViewHolder) -> ItemCartSelectAllBinding {
    override fun invoke(viewHolder: RecyclerView.ViewHolder): ItemCartSelectAllBinding {
        return ItemCartSelectAllBinding.bind(viewHolder.itemView)
    }
}
