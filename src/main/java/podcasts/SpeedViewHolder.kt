/*
 * Holds one speed row, gets its binding from ItemSpeedBindingFactory through ViewBindingDelegate,
 * and sends row taps to the SpeedSection that created it.
 */
package podcasts

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemSpeedBinding
import app.delegate.ViewBindingDelegate

class SpeedViewHolder(itemView: View, listener: SpeedSection) : RecyclerView.ViewHolder(itemView) {

    val viewBinding: ItemSpeedBinding by ViewBindingDelegate(ItemSpeedBindingFactory())

    init {
        // SpeedSection.onClick reads this tag to find the holder, so without it taps are ignored.
        itemView.tag = this
        itemView.setOnClickListener(listener)
    }
}
