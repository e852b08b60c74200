/*
 * Single-row section that shows the notifications-turned-off notice, using the same layout at
 * every position. Its info text has a clickable part, and a click on it emits Unit on clicks; the
 * emission is dropped when nothing is collecting.
 */
package app.notifications.settings

import android.view.View
import app.items.AbstractSection
import androidx.recyclerview.widget.RecyclerView
import app.common.FlowConverters
import com.quarovex.saas.directions.R as AppResources
import app.ui.setClickableText
import kotlinx.coroutines.flow.MutableSharedFlow

class NotificationsTurnedOffAdapter : AbstractSection(), View.OnClickListener {
    val clicks = MutableSharedFlow<Unit>(extraBufferCapacity = 5)

    val clickFlow = FlowConverters.c(clicks)

    override fun getLayoutRes(position: Int): Int {
        return AppResources.layout.item_notifications_turned_off
    }

    override fun createSectionHolder(viewType: Int, view: View): RecyclerView.ViewHolder {
        val holder = NotificationsTurnedOffViewHolder(view)
        // The clickable text is wired once, when the holder is created, rather than on each bind.
        holder.viewBinding.secondTextView.setClickableText(AppResources.string.label_disabled_notifications_turned_off_info, this)
        return holder
    }

    override fun bindItem(holder: RecyclerView.ViewHolder, item: Any?, payloads: ArrayList<Any?>?) {
        holder as NotificationsTurnedOffViewHolder
        // Nothing is bound; an item that is not a Boolean throws ClassCastException.
        item as Boolean
    }

    override fun onClick(v: View) {
        clicks.tryEmit(Unit)
    }
}
