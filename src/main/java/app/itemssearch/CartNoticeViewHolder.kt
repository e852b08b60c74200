/*
 * Holds one cart notice row and gives its binding through a delegate that uses CartNoticeBinder on
 * this holder.
 */
package app.itemssearch

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemCartNoticeBinding
import app.delegate.ViewBindingDelegate

class CartNoticeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val binding: ItemCartNoticeBinding by ViewBindingDelegate(CartNoticeBinder())

}
