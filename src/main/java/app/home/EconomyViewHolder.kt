/*
 * Holds an economy row, creating its binding through EconomyBinder on first use and sending clicks
 * on the root to the owning section's onClick.
 */
package app.home

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.delegate.ViewBindingDelegate
import com.quarovex.saas.ma.databinding.ItemHomeEconomyBinding

class EconomyViewHolder(itemView: View, val expanded: Boolean, listener: EconomySection) : RecyclerView.ViewHolder(itemView) {

    val viewBinding: ItemHomeEconomyBinding by ViewBindingDelegate(EconomyBinder())

    init {
        viewBinding.root.setOnClickListener(listener)
    }
}
