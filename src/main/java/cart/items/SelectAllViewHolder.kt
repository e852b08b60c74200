/*
 * Holder for the select-all row. It tags the switch and delete button with itself for
 * SelectAllSection's position check and wires the delete click once here, while the switch
 * listener is attached on every bind.
 */
package cart.items

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemCartSelectAllBinding
import app.delegate.ViewBindingDelegate

internal class SelectAllViewHolder(
    view: View,
    val changeListener: SelectAllSection,
    clickListener: SelectAllSection
) : RecyclerView.ViewHolder(view) {

    val viewBinding: ItemCartSelectAllBinding by ViewBindingDelegate(CartItemViewBinder())

    init {
        viewBinding.switchSelectAll.tag = this
        viewBinding.delete.tag = this
        viewBinding.delete.setOnClickListener(clickListener)
    }
}
