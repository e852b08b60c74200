/*
 * Single-choice list section of Float speeds that shows each item in a CheckedTextView and reports
 * taps through speedClicks. Each SpeedViewHolder stores itself as its view's tag and uses this
 * section as its click listener, so onClick can get the holder back from the tapped view, read its
 * current position and emit the Float at that position.
 */
package podcasts

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.items.SelectableSection
import app.items.SelectionMode
import com.quarovex.saas.directions.R
import kotlinx.coroutines.flow.MutableSharedFlow

class SpeedSection : SelectableSection(
    SelectionMode.SINGLE_CHOICE
), View.OnClickListener {

    /**
     * With extraBufferCapacity 5, tryEmit in onClick never suspends; a tap is dropped when five
     * values are already waiting for a slow collector, and also when nothing collects.
     */
    val speedClicks: MutableSharedFlow<Float> = MutableSharedFlow(
        extraBufferCapacity = 5
    )

    override fun getLayoutRes(viewType: Int): Int {
        return R.layout.item_speed
    }

    override fun createSectionHolder(viewType: Int, view: View): RecyclerView.ViewHolder {
        return SpeedViewHolder(view, this)
    }

    override fun bindItemContent(viewHolder: RecyclerView.ViewHolder, item: Any, checkState: Boolean) {

        // Holders must be SpeedViewHolder and items Float, or the casts throw.
        viewHolder as SpeedViewHolder

        (item as Float).run {
            viewHolder.viewBinding.secondCheckedTextView.text = toSpeedText()
            viewHolder.viewBinding.secondCheckedTextView.isChecked = checkState
        }
    }

    override fun bindCheckState(viewHolder: RecyclerView.ViewHolder, checkState: Boolean) {

        viewHolder as SpeedViewHolder

        viewHolder.viewBinding.secondCheckedTextView.isChecked = checkState
    }

    override fun onClick(v: View) {
        when (val holder = v.tag) {
            is SpeedViewHolder -> {
                when (val position = holder.bindingAdapterPosition) {
                    // NO_POSITION means the holder is detached or its adapter has pending updates,
                    // and such taps are ignored.
                    RecyclerView.NO_POSITION -> {}
                    else -> {
                        (holder.bindingAdapter as? SpeedSection)?.run {
                            speedClicks.tryEmit(getItemAt(position) as Float)
                        }
                    }
                }
            }
        }
    }
}
