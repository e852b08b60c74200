/*
 * Creates an ItemNoticeBinding by binding to a view holder's item view.
 */
package app.checkout.ui

import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemNoticeBinding

class NoticeBindingFactory : (RecyclerView.ViewHolder) -> ItemNoticeBinding {
    override fun invoke(viewHolder: RecyclerView.ViewHolder) = ItemNoticeBinding.bind(viewHolder.itemView)
}
