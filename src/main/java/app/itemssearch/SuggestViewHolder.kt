package app.itemssearch

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.delegate.ViewBindingDelegate
import com.quarovex.saas.ma.databinding.ItemSuggestBinding

/**
 * Holder подсказки
 *
 *
 * @param listener нажатие на подсказку
 * @property viewBinding разметка подсказки
 * @param itemView вью
 */
class SuggestViewHolder(
    itemView: View,
    listener: SuggestsAdapter
) : RecyclerView.ViewHolder(itemView) {
    val viewBinding: ItemSuggestBinding by ViewBindingDelegate(TextBindingFactory())

    init {
        // The click listener finds this holder through the view tag, so the tag is set before any
        // click can arrive.
        itemView.tag = this
        itemView.setOnClickListener(listener)
    }
}
