package app.itemssearch

import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemCartNoticeBinding
import com.google.android.material.textview.MaterialTextView

class CartNoticeBinder() : (RecyclerView.ViewHolder) -> ItemCartNoticeBinding {
override fun invoke(viewHolder: RecyclerView.ViewHolder): ItemCartNoticeBinding = ItemCartNoticeBinding.bind(viewHolder.itemView)
}
