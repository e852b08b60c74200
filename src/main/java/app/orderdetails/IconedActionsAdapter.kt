/*
 * A list section that shows two icon buttons for an order and publishes their taps as events.
 * Binding reads an OrderActions item to show or hide each button. Each view holder registers this
 * section as the buttons' click listener and tags them with itself, and onClick uses that tag to
 * ignore taps from holders that are no longer bound.
 */
package app.orderdetails

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.items.AbstractSection
import com.quarovex.data.valueobject.OrderActions
import com.quarovex.saas.directions.R
import kotlinx.coroutines.flow.MutableSharedFlow

class IconedActionsAdapter : AbstractSection(), View.OnClickListener {


    /**
     * tryEmit never suspends; while collectors lag, up to five extra events are buffered, and
     * beyond that tryEmit returns false and the click is dropped.
     */
    val briefClicks = MutableSharedFlow<Unit>(extraBufferCapacity = 5)
    val changeStatusClicks = MutableSharedFlow<Unit>(extraBufferCapacity = 5)

    override fun bindItem(holder: RecyclerView.ViewHolder, item: Any?, payloads: ArrayList<Any?>?) {
        holder as IconedActionsViewHolder
        val actions = item as OrderActions?
        holder.viewBinding.brief.visibility = if (actions?.brief == true) {
            View.VISIBLE
        } else {
            View.GONE
        }
        holder.viewBinding.changeStatus.visibility = if (actions?.complete == true) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    override fun getLayoutRes(viewType: Int): Int {
        return R.layout.item_iconed_actions
    }

    override fun isSpacer() = true

    override fun onClick(v: View) {
        val holder = v.tag
        if (holder is IconedActionsViewHolder && holder.bindingAdapterPosition != RecyclerView.NO_POSITION) {
            when (v.id) {
                R.id.brief -> briefClicks.tryEmit(Unit)
                R.id.changeStatus -> changeStatusClicks.tryEmit(Unit)
            }
        }
    }

    override fun createSectionHolder(viewType: Int, view: View): RecyclerView.ViewHolder {
        return IconedActionsViewHolder(view, this)
    }
}
