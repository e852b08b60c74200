/*
 * Holds the binding for an item_content row and makes the whole row clickable, with ContentAdapter
 * as the listener.
 */
package app.inject.factories

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemContentBinding
import app.delegate.ViewBindingDelegate
import app.ui.BindableHolder

class ContentViewHolder(itemView: View, listener: ContentAdapter) : RecyclerView.ViewHolder(itemView), BindableHolder {

    val viewBinding: ItemContentBinding by ViewBindingDelegate(ItemContentBinder())

    init {
        // The tag lets ContentAdapter.onClick recover this holder from the clicked view.
        itemView.tag = this
        itemView.setOnClickListener(listener)
    }
}
