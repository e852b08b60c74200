/*
 * Creates the notice item's view binding from a view holder's item view, for use by the view
 * binding delegate.
 */
package multiorder.confirm

import androidx.recyclerview.widget.RecyclerView
import com.quarovex.saas.ma.databinding.ItemMultiNoticeBinding

internal class MultiNoticeViewBinder : (RecyclerView.ViewHolder) -> ItemMultiNoticeBinding {
  override fun invoke(viewHolder: RecyclerView.ViewHolder): ItemMultiNoticeBinding {
    return ItemMultiNoticeBinding.bind(viewHolder.itemView)
  }
}
