/*
 * Holds the binding for a goods detail row and makes the links in its text clickable.
 */
package app.goods.detail

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.checkout.ui.TextActionHandler
import app.delegate.ViewBindingDelegate
import app.ui.BindableHolder
import app.databinding.ItemGoodsDetailBinding
import me.saket.bettermovementmethod.BetterLinkMovementMethod

class GoodsDetailViewHolder(
    itemView: View
) : RecyclerView.ViewHolder(itemView), BindableHolder {

    val viewBinding: ItemGoodsDetailBinding by ViewBindingDelegate { viewHolder: RecyclerView.ViewHolder ->
        ItemGoodsDetailBinding.bind(viewHolder.itemView)
    }

    init {
        // This is set once per holder in init rather than on each bind, so links stay clickable
        // across rebinds, and clicks go to TextActionHandler together with the row's view.
        viewBinding.text.movementMethod =
                BetterLinkMovementMethod.newInstance().apply {
                    setOnLinkClickListener(TextActionHandler(itemView, 3))
                }
    }
}
