/*
 * A notification row holder that creates its binding through the delegate and sends row taps to
 * the adapter.
 */
package notifications.section

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import databinding.ItemNotificationBinding
import app.delegate.ViewBindingDelegate

class NotificationViewHolder(itemView: View, listener: NotificationsAdapter) : RecyclerView.ViewHolder(itemView) {
    val viewBinding: ItemNotificationBinding by ViewBindingDelegate(NotificationBindingFactory())
    init {
        // The tag lets the shared click listener get this holder back from the tapped view.
        itemView.tag = this
        itemView.setOnClickListener(listener)
    }
}
