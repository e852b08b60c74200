package app.notifications.settings

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.databinding.TextSecondaryBinding
import app.delegate.ViewBindingDelegate

/** The notifications-off note under the settings; its binding comes from TurnedOffBindingFactory. */
class NotificationsTurnedOffViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val viewBinding: TextSecondaryBinding by ViewBindingDelegate(TurnedOffBindingFactory())
}
