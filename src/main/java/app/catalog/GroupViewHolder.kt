/*
 * Header holder for one group row; its clicks go to GroupsSection, which reaches this holder again
 * through the view tag.
 */
package app.catalog

import android.view.View
import app.delegate.ViewBindingDelegate
import com.quarovex.saas.ma.databinding.ItemGroupBinding
import nestable.HeaderViewHolderBase

class GroupViewHolder(itemView: View, onClickListener: GroupsSection) : HeaderViewHolderBase(itemView) {

    val viewBinding: ItemGroupBinding by ViewBindingDelegate(GroupBindingFactory())

    init {
        itemView.setOnClickListener(onClickListener)
        itemView.tag = this
    }
}
