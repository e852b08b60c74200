/*
 * Holds one acquaintance row, creating its view binding through a delegate. It hands the row's
 * button clicks to the adapter.
 */
package app.acquaintance

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemAcquaintanceBinding
import app.delegate.ViewBindingDelegate

class AcquaintanceViewHolder(itemView: View, listener: AcquaintanceAdapter) : RecyclerView.ViewHolder(itemView) {
    private val viewBindingDelegate = ViewBindingDelegate(AcquaintanceViewHolderBinder())
    val viewBinding: ItemAcquaintanceBinding get() = viewBindingDelegate.getBinding(this, ::viewBinding)

    init {
        viewBinding.button.setOnClickListener(listener)
        // The tag lets the shared listener get from the clicked button back to this holder.
        viewBinding.button.tag = this
    }
}
