/*
 * Holds one ordered-item row and exposes its view binding, created through ViewBindingDelegate
 * with OrderedItemBindingFactory.
 */
package app.ordered.earlier

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.delegate.ViewBindingDelegate
import com.quarovex.saas.ma.databinding.ItemOrderedEarlierBinding

class OrderedItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val viewBinding: ItemOrderedEarlierBinding by ViewBindingDelegate(OrderedItemBindingFactory())
}
