package app.inject.factories

import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.databinding.ItemContentBinding
import com.google.android.material.textview.MaterialTextView
import com.quarovex.saas.directions.R

class ItemContentBinder : (RecyclerView.ViewHolder) -> ItemContentBinding {
    override fun invoke(viewHolder: RecyclerView.ViewHolder): ItemContentBinding = ItemContentBinding.bind(viewHolder.itemView)
}
