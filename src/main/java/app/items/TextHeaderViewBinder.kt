/*
 * Function object that binds ItemTextHeaderBinding to a holder's itemView, used by
 * TextHeaderViewHolder's ViewBindingDelegate.
 */
package app.items

import androidx.recyclerview.widget.RecyclerView
import com.quarovex.core.ui.databinding.ItemTextHeaderBinding

class TextHeaderViewBinder : (RecyclerView.ViewHolder) -> ItemTextHeaderBinding {

    override fun invoke(viewHolder: RecyclerView.ViewHolder): ItemTextHeaderBinding = viewHolder.let {
        ItemTextHeaderBinding.bind(it.itemView)
    }

}
