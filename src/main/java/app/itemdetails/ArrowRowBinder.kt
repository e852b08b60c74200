package app.itemdetails

import androidx.recyclerview.widget.RecyclerView
import com.quarovex.saas.ma.databinding.ItemItemCategorieBinding

/**
 * Turns a holder's item view into the arrow row binding that CategoryViewHolder uses.
 */
class ArrowRowBinder : (RecyclerView.ViewHolder) -> ItemItemCategorieBinding {

    // bind() checks arrow, subtitle and title and fails with "Missing required view with ID"
    override fun invoke(viewHolder: RecyclerView.ViewHolder): ItemItemCategorieBinding {
        return ItemItemCategorieBinding.bind(viewHolder.itemView)
    }
}
