/*
 * Creates the binding for a sorting row by binding the holder's item view.
 */
package app.obvivia

import androidx.recyclerview.widget.RecyclerView
import com.quarovex.saas.ma.databinding.ItemObviViaBinding

class SortingItemBinderFactory : (RecyclerView.ViewHolder) -> ItemObviViaBinding {
    override fun invoke(holder: RecyclerView.ViewHolder): ItemObviViaBinding =
        ItemObviViaBinding.bind(holder.itemView)
}
