/*
 * Child holder for one subgroup row; it sends clicks to GroupsSection, which reads this holder
 * from the view tag.
 */
package app.catalog

import android.view.View
import app.delegate.ViewBindingDelegate
import app.ui.BindableHolder
import app.ui.PayloadBindable
import com.quarovex.saas.ma.databinding.ItemSubgroupBinding
import nestable.BaseViewHolder

class SubgroupViewHolder(itemView: View, onClickListener: GroupsSection) :
    BaseViewHolder(itemView), BindableHolder,
    PayloadBindable {

    val viewBinding: ItemSubgroupBinding by ViewBindingDelegate(SubgroupBindingFactory())

    init {
        itemView.setOnClickListener(onClickListener)
        // onClick identifies the row type by this tag, so it must be set.
        itemView.tag = this
    }

}
