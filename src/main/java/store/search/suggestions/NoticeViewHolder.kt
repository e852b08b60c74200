/*
 * View holder for a notice row, exposing the row's generated binding, obtained through
 * ViewBindingDelegate and NoticeBindingFactory, for NoticeAdapterDelegate to fill.
 */
package store.search.suggestions

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.delegate.ViewBindingDelegate
import com.quarovex.saas.ma.databinding.ItemStoresSearchSuggestionsNoticeBinding

class NoticeViewHolder(
    itemView: View
) : RecyclerView.ViewHolder(itemView)
{
    val viewBinding: ItemStoresSearchSuggestionsNoticeBinding by ViewBindingDelegate(NoticeBindingFactory())
}
