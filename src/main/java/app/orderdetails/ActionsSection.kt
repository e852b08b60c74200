/*
 * A list section that shows one row of order action buttons and turns taps on them into events.
 * Each bound item is an OrderActions whose flags set which buttons are visible, and a null item
 * hides all six. ActionsViewHolder tags every button with itself and uses this section as the
 * click listener, so onClick maps the tapped view's id to one of six shared flows that the screen
 * collects.
 */
package app.orderdetails

import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.items.AbstractSection
import com.quarovex.data.valueobject.OrderActions
import com.quarovex.saas.directions.R
import kotlinx.coroutines.flow.MutableSharedFlow

class ActionsSection : AbstractSection(), View.OnClickListener {

  /**
   * No replay (a screen shown again does not act on an earlier click); tryEmit drops a click
   * when a collector lags five behind.
   */
  val changeStoreClicks = MutableSharedFlow<Unit>(extraBufferCapacity = 5)

  val cancelClicks = MutableSharedFlow<Unit>(extraBufferCapacity = 5)

  val repeatClicks = MutableSharedFlow<Unit>(extraBufferCapacity = 5)

  val extendWaitClicks = MutableSharedFlow<Unit>(extraBufferCapacity = 5)

  val confirmClicks = MutableSharedFlow<Unit>(extraBufferCapacity = 5)

  val deleteClicks = MutableSharedFlow<Unit>(extraBufferCapacity = 5)

  override fun isSpacer() = true

  override fun getLayoutRes(viewType: Int): Int {
    return R.layout.item_order_details_buttons
  }

  override fun createSectionHolder(viewType: Int, view: View): RecyclerView.ViewHolder {
    return ActionsViewHolder(view, this)
  }

  override fun bindItem(viewHolder: RecyclerView.ViewHolder, item: Any?, payloads: ArrayList<Any?>?) {
    val holder = viewHolder as ActionsViewHolder
    val actions = item as OrderActions?
    holder.viewBinding.apply {
      extendWait.isVisible = actions?.extendWait ?: false
      changeStore.isVisible = actions?.changeStore ?: false
      cancel.isVisible = actions?.cancel ?: false
      repeat.isVisible = actions?.repeat ?: false
      confirm.isVisible = actions?.confirm ?: false
      delete.isVisible = actions?.delete ?: false
    }
  }

  /**
   * A tap is ignored if the view has no holder tag or its holder is no longer bound to an adapter
   * position; ids other than the six buttons emit nothing.
   */
  override fun onClick(view: View) {
    val holder = view.tag as? ActionsViewHolder
    if (holder == null || holder.bindingAdapterPosition == RecyclerView.NO_POSITION) return
    when (view.id) {
      R.id.changeStore -> changeStoreClicks.tryEmit(Unit)
      R.id.extendWait -> extendWaitClicks.tryEmit(Unit)
      R.id.cancel -> cancelClicks.tryEmit(Unit)
      R.id.repeat -> repeatClicks.tryEmit(Unit)
      R.id.confirm -> confirmClicks.tryEmit(Unit)
      R.id.delete -> deleteClicks.tryEmit(Unit)
    }
  }
}
