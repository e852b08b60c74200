/*
 * Holds a header row and exposes its HeaderOrderRateBinding, built through HeaderBindingFactory,
 * for HeaderAdapter to fill.
 */
package app.ui.order_rate

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.delegate.ViewBindingDelegate

class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val viewBinding by ViewBindingDelegate(HeaderBindingFactory())
}
