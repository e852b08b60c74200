/*
 * Holds one store-order item row, reads its binding through a delegate keyed by the viewBinding
 * property reference, and sends taps on the replace view to ItemsAdapter with itself as the tag.
 */
package app.checkout.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemStoreForOrderItemBinding
import app.delegate.ViewBindingDelegate
import kotlin.reflect.KProperty

class StoreOrderItemViewHolder(
    itemView: View,
    onClickListener: ItemsAdapter
) : RecyclerView.ViewHolder(itemView) {
    val viewBinding: ItemStoreForOrderItemBinding
        get() = viewBindingDelegate.getBinding(this, delegatedProperties[0]) as ItemStoreForOrderItemBinding

    /**
     * This is declared before the init block, which reads viewBinding through it.
     */
    val viewBindingDelegate = ViewBindingDelegate<ItemStoreForOrderItemBinding>(StoreOrderItemBindingFactory())

    companion object {
        val delegatedProperties: Array<KProperty<*>> = arrayOf(
            StoreOrderItemViewHolder::viewBinding
        )
    }

    init {
        viewBinding.replace.tag = this
        viewBinding.replace.setOnClickListener(onClickListener)
    }
}
