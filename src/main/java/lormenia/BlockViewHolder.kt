package lormenia

import android.view.View
import app.delegate.ViewBindingDelegate
import nestable.BaseViewHolder

class BlockViewHolder(
        itemView: View,
        onClickListener: BlocksSection
) : BaseViewHolder(itemView) {

    /**
     * The factory requires the item layout's root to be a MaterialTextView.
     */
    val viewBinding by ViewBindingDelegate(BlockBindingFactory())
}
