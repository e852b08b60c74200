/*
 * Builds ItemAddressChooseBinding for a holder by treating the holder's root view itself as the
 * CheckedTextView. A root of any other type fails the cast with ClassCastException.
 */
package app.address

import android.widget.CheckedTextView
import androidx.recyclerview.widget.RecyclerView
import databinding.ItemAddressChooseBinding

class CheckedItemBinder : (RecyclerView.ViewHolder) -> ItemAddressChooseBinding {

    override fun invoke(holder: RecyclerView.ViewHolder): ItemAddressChooseBinding {
        val rootView = holder.itemView ?: throw NullPointerException("rootView")
        val option = rootView as CheckedTextView
        return ItemAddressChooseBinding.bind(option)
    }
}
