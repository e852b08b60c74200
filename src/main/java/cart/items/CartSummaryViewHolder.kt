/*
 * View holder for the cart summary row, exposing its ItemCartSummaryBinding through a
 * ViewBindingDelegate built with CartSummaryBindingFactory.
 */
package cart.items

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemCartSummaryBinding
import app.delegate.ViewBindingDelegate

internal class CartSummaryViewHolder(
    itemView: View
) : RecyclerView.ViewHolder(itemView) {

    val viewBinding: ItemCartSummaryBinding by ViewBindingDelegate(CartSummaryBindingFactory())
}
