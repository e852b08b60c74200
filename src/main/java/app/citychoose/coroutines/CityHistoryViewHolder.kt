/*
 * Holds one city history row and sends clicks on its clear and history views to the shared
 * HistorySection listener.
 */
package app.citychoose.coroutines

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemCityHistoryBinding
import app.delegate.ViewBindingDelegate

class CityHistoryViewHolder(
        itemView: View, listener: HistorySection
) : RecyclerView.ViewHolder(itemView) {
    val viewBinding: ItemCityHistoryBinding by ViewBindingDelegate(CityHistoryBindingFactory())

    init {
        viewBinding.apply {
            // Both views carry this holder as their tag, so the one listener can tell which row
            // was clicked.
            clear.tag = this@CityHistoryViewHolder
            clear.setOnClickListener(listener)

            history.tag = this@CityHistoryViewHolder
            history.setOnClickListener(listener)
        }
    }
}
