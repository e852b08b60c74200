package app.itemdetails

import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemKeyValueBinding

/**
 * Binds ItemKeyValueBinding to the holder's existing itemView, without inflating anything.
 */
class GoToSettingsListener : (RecyclerView.ViewHolder) -> ItemKeyValueBinding {
    override fun invoke(holder: RecyclerView.ViewHolder): ItemKeyValueBinding {
        return ItemKeyValueBinding.bind(holder.itemView)
    }
}
