package notifications.section

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.common.buildElement
import app.delegate.ViewBindingDelegate
import app.items.AbstractSection
import com.quarovex.saas.directions.R as AppResources
import databinding.ItemIdLambda
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * The card over the notification centre while notifications are turned off; its button opens the
 * system settings. Shown while its item is set.
 */
class NotificationsHeaderAdapter : AbstractSection(), View.OnClickListener {

    private val clicks = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    val settingsClick = clicks.asSharedFlow()

    override fun getLayoutRes(position: Int): Int = AppResources.layout.item_notifications_to_settings

    override fun createSectionHolder(layoutRes: Int, view: View): RecyclerView.ViewHolder {
        val holder = ToSettingsViewHolder(view)
        holder.viewBinding.text.text = buildElement(SpanStyler(view, 0))
        holder.viewBinding.toSettings.setOnClickListener(this)
        return holder
    }

    override fun bindItem(holder: RecyclerView.ViewHolder, item: Any?, payloads: ArrayList<Any?>?) {}

    override fun onClick(v: View) {
        clicks.tryEmit(Unit)
    }
}

/** The turned-off card's holder; its binding comes from ToSettingsBindingFactory. */
class ToSettingsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val viewBinding: ItemIdLambda by ViewBindingDelegate(ToSettingsBindingFactory())
}
