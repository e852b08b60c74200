/*
 * Holds one client-stat row: its binding comes from ClientStatBinder, and the row sends its clicks
 * to the adapter.
 */
package app.menu

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ViewModelK
import app.delegate.ViewBindingDelegate

class ClientStatViewHolder(
    itemView: View,
    listener: ClientStatAdapter
) : RecyclerView.ViewHolder(itemView) {

    private val viewBinding by ViewBindingDelegate(ClientStatBinder())

    init {
        itemView.setOnClickListener(listener)
        // The tag lets ClientStatAdapter.onClick get this holder back from the clicked view.
        itemView.tag = this
    }

    fun getBinding(): ViewModelK {
        return viewBinding
    }
}
