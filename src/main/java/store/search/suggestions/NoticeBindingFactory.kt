/*
 * Builds the notice row's generated view binding from a view holder's itemView; NoticeViewHolder
 * hands it to ViewBindingDelegate to produce its viewBinding property.
 */
package store.search.suggestions

import androidx.recyclerview.widget.RecyclerView
import com.quarovex.saas.ma.databinding.ItemStoresSearchSuggestionsNoticeBinding

class NoticeBindingFactory : (RecyclerView.ViewHolder) -> ItemStoresSearchSuggestionsNoticeBinding {
    override fun invoke(viewHolder: RecyclerView.ViewHolder): ItemStoresSearchSuggestionsNoticeBinding =
        ItemStoresSearchSuggestionsNoticeBinding.bind(
            viewHolder.itemView
        )
}
