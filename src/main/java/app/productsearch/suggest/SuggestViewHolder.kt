/*
 * Holds one suggestion row, binds its views lazily through the delegate, and sends row clicks to
 * the owning adapter.
 */
package app.productsearch.suggest

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.delegate.ViewBindingDelegate
import com.quarovex.saas.ma.databinding.ItemSuggestBinding

/**
 * Вью элемента списка подсказок.
 */
class SuggestViewHolder(itemView: View, listener: ProductsSuggestAdapter) : RecyclerView.ViewHolder(itemView) {

    /**
     * Ссылка на вью.
     */
    val viewBinding by ViewBindingDelegate { viewHolder: RecyclerView.ViewHolder ->
        ItemSuggestBinding.bind(viewHolder.itemView)
    }

    init {
        // The adapter's onClick reads this tag to get from the clicked view back to this holder
        // and its position.
        itemView.tag = this
        itemView.setOnClickListener(listener)
    }

}
