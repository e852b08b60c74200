/*
 * Creates ItemDestinationBinding from a holder's root view, which must itself be a
 * MaterialTextView or the cast throws. DestinationViewHolder hands this binder to
 * ViewBindingDelegate.
 */
package app.address

import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textview.MaterialTextView
import databinding.ItemDestinationBinding

class DestinationBinder : (RecyclerView.ViewHolder) -> ItemDestinationBinding {

    override fun invoke(holder: RecyclerView.ViewHolder): ItemDestinationBinding {
        val rootView = holder.itemView ?: throw NullPointerException("rootView")
        val option = rootView as MaterialTextView
        return ItemDestinationBinding.bind(option)
    }
}
