/*
 * Holds one dialog row, routing its clicks to the adapter.
 */
package ui.dialogs

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemDialogBinding
import app.delegate.ViewBindingDelegate

class DialogViewHolder(
    itemView: View,
    listener: DialogsAdapter
) : RecyclerView.ViewHolder(itemView) {

    val viewBindingDelegate = ViewBindingDelegate(DialogViewHolderBinder())
    val viewBinding: ItemDialogBinding by viewBindingDelegate

    init {
        itemView.setOnClickListener(listener)
        // Stored so the adapter's single click listener can recover this holder from the clicked
        // view.
        itemView.tag = this
    }
}
