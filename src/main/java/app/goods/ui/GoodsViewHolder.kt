/*
 * Holds one goods card and is wired so a tap reaches the adapter: the adapter is the click
 * listener, and the holder is the view's tag, which GoodsAdapter.onClick reads back.
 */
package app.goods.ui

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemGoodsBinding
import app.delegate.ViewBindingDelegate

class GoodsViewHolder(itemView: View, val fullWidth: Boolean, listener: GoodsAdapter) : RecyclerView.ViewHolder(itemView) {
    val viewBinding: ItemGoodsBinding by ViewBindingDelegate(GoodsItemBinder())

    init {
        itemView.setOnClickListener(listener)
        itemView.tag = this
        if (fullWidth) {
            val binding = viewBinding
            val placeholderParams = binding.placeholder.layoutParams as ConstraintLayout.LayoutParams
            // Width 328, height 182 scaled for the device
            val ratio = 182 * itemView.resources.configuration.fontScale
            // With fontScale 1.3 the value is 182 * 1.3 = 236.6, which is truncated to "328:236".
            placeholderParams.dimensionRatio = "328:" + (ratio).toInt()
            // Reassigning the params makes the view lay out again with the new ratio.
            binding.placeholder.layoutParams = placeholderParams
        }
    }
}
