/*
 * Holds the share item views and gets its binding from SavingsHolderFactory through
 * ViewBindingDelegate. It tags the share button with this holder and routes its taps to the
 * section adapter, whose onClick accepts only tagged views.
 */
package app.orderdetails

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemShareBinding
import app.delegate.ViewBindingDelegate

class ShareViewHolder(itemView: View , listener: ShareSectionAdapter) : RecyclerView.ViewHolder(itemView) {
    val viewBinding: ItemShareBinding by ViewBindingDelegate(SavingsHolderFactory())
    init {
        with(viewBinding) {
            shareButton.setTag(this@ShareViewHolder)
            shareButton.setOnClickListener(listener)
        }
    }
}
