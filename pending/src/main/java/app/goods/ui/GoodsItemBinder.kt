package app.goods.ui

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.databinding.ItemGoodsBinding
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import com.quarovex.saas.directions.R

internal class GoodsItemBinder : (RecyclerView.ViewHolder) -> ItemGoodsBinding {

    override fun invoke(viewHolder: RecyclerView.ViewHolder): ItemGoodsBinding = ItemGoodsBinding.bind(viewHolder.itemView)
}
