package app.order

import androidx.recyclerview.widget.RecyclerView
import app.databinding.ClientSectionBinding


/**
 * Builds a ClientSectionBinding from a holder's item view. Every looked-up child view is required;
 * the first one not found aborts the bind with an exception instead of returning a partial
 * binding.
 */
class OrderConfirmViewBinder: (RecyclerView.ViewHolder) -> ClientSectionBinding {
    override fun invoke(holder: RecyclerView.ViewHolder): ClientSectionBinding {
        return ClientSectionBinding.bind(holder.itemView)
    }
}
