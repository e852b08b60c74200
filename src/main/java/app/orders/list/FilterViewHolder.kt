/*
 * Holds a filter row's binding, obtained through ViewBindingDelegate. On creation it stores itself
 * as the row's tag, sends row clicks to the given adapter and hides the clear button.
 */
package app.orders.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.delegate.ViewBindingDelegate
import com.quarovex.saas.ma.databinding.ItemFilterBinding

class FilterViewHolder(
    itemView: View,
    onClickListener: FilterAdapter,
) : RecyclerView.ViewHolder(itemView) {

    val viewBinding: ItemFilterBinding by ViewBindingDelegate { holder: RecyclerView.ViewHolder -> ItemFilterBinding.bind(holder.itemView) }

    init {
        viewBinding.root.tag = this
        viewBinding.root.setOnClickListener(onClickListener)
        viewBinding.clear.visibility = View.GONE
    }
}
