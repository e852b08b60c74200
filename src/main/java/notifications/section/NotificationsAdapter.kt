/*
 * Shows notifications as a list section and turns row taps into a flow of the tapped Notification.
 * Each holder gets this adapter as its click listener. onClick gets the holder back from the view
 * tag, reads the item at the holder's current position and emits it on clickFlow, which clicks
 * exposes to collectors.
 */
package notifications.section

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.quarovex.data.valueobject.Notification
import com.quarovex.saas.directions.R as AppResources
import app.common.FlowConverters
import app.items.DiffItem
import app.items.ItemListSection
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import app.ui.setTextOrHide

class NotificationsAdapter : ItemListSection(), View.OnClickListener {

    /**
     * With no replay and one extra buffer slot, tryEmit does not suspend; when that slot is full
     * because a collector is slow, the tap is dropped.
     */
    val clickFlow = MutableSharedFlow<Notification>(extraBufferCapacity = 1)
    val clicks = FlowConverters.asClickFlow(clickFlow.asSharedFlow())

    override fun getLayoutRes(viewType: Int): Int = AppResources.layout.item_notification

    override fun createSectionHolder(viewType: Int, itemView: View): RecyclerView.ViewHolder =
        NotificationViewHolder(itemView, this)

    /**
     * The casts assume the holder came from createSectionHolder and the item is a Notification;
     * anything else throws ClassCastException.
     */
    override fun bindItem(holder: RecyclerView.ViewHolder, item: DiffItem, position: Int, payloads: List<Any>) {
        (holder as NotificationViewHolder).viewBinding.run {
            val data = item as Notification
            date.text = data.formatCreatedDate()
            time.text = data.formatCreatedTime()
            title.setTextOrHide(data.title)
            body.setTextOrHide(data.body)
        }
    }

    override fun onClick(v: View) {
        (v.tag as? NotificationViewHolder)?.run {
            // The position is read at tap time, so it reflects moves since binding; NO_POSITION
            // means the row is not currently placed, and the tap is ignored.
            val position = bindingAdapterPosition
            if (position == RecyclerView.NO_POSITION) return
            (bindingAdapter as? NotificationsAdapter)?.let {
                val item = it.getItemAt(position) as Notification? ?: return
                it.clickFlow.tryEmit(item)
            }
        }
    }
}
