package podcasts

import android.widget.CheckedTextView
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemSpeedBinding

class ItemSpeedBindingFactory : (RecyclerView.ViewHolder) -> ItemSpeedBinding {

    override fun invoke(viewHolder: RecyclerView.ViewHolder): ItemSpeedBinding = ItemSpeedBinding.bind(viewHolder.itemView)
}
