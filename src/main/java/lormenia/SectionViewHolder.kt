package lormenia

import android.view.View
import app.delegate.ViewBindingDelegate
import nestable.HeaderViewHolderBase

class SectionViewHolder(
        itemView: View,
        onClickListener: BlocksSection
) : HeaderViewHolderBase(itemView) {

    val viewBinding by ViewBindingDelegate(SectionBindingFactory())

    init {
        viewBinding.root.setOnClickListener(onClickListener)
        // The holder is stored as the tag so the shared click listener can resolve the clicked
        // position.
        viewBinding.root.tag = this
    }
}
