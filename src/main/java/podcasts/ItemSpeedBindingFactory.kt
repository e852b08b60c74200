/*
 * Wraps a view holder's item view, which must be a CheckedTextView or the cast throws, in an
 * ItemSpeedBinding that receives that same view twice.
 */
package podcasts

import android.widget.CheckedTextView
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemSpeedBinding

class ItemSpeedBindingFactory : (RecyclerView.ViewHolder) -> ItemSpeedBinding {

    override fun invoke(viewHolder: RecyclerView.ViewHolder): ItemSpeedBinding {
        return (viewHolder.itemView as CheckedTextView).let { ItemSpeedBinding(it, it) }
    }
}
