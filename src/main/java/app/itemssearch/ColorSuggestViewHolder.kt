/*
 * Holds one color-suggest chip view. It puts itself in the view's tag so that the shared
 * ColorSuggestAdapter click listener can recover the holder and its position.
 */
package app.itemssearch

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.delegate.ViewBindingDelegate
import com.quarovex.saas.ma.databinding.ItemColorSuggestBinding

class ColorSuggestViewHolder(itemView: View, clickListener: ColorSuggestAdapter) : RecyclerView.ViewHolder(itemView) {

    val viewBinding by ViewBindingDelegate { holder: RecyclerView.ViewHolder -> ItemColorSuggestBinding.bind(holder.itemView) }

    init {
        itemView.tag = this
        itemView.setOnClickListener(clickListener)
    }

}
