package app.itemdetails

import androidx.recyclerview.widget.RecyclerView
import com.quarovex.saas.ma.databinding.ItemNewScreenPropertyBinding

/**
 * Turns a holder's item view into the property binding that PropertyViewHolder uses.
 */
class TextViewBinder : (RecyclerView.ViewHolder) -> ItemNewScreenPropertyBinding {

    // bind() fails with NullPointerException("rootView") when the item view is missing
    override fun invoke(viewHolder: RecyclerView.ViewHolder): ItemNewScreenPropertyBinding {
        return ItemNewScreenPropertyBinding.bind(viewHolder.itemView)
    }
}
