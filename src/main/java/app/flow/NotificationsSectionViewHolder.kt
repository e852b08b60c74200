package app.flow

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.delegate.ViewBindingDelegate
import kotlin.reflect.KProperty

/** The row of NotificationsSectionDelegate; its binding is built by NotificationsItemHelper on first use. */
class NotificationsSectionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val viewBinding by ViewBindingDelegate(NotificationsItemHelper())

    companion object {
        /** The holder's delegated properties, in the order the section reads them. */
        @JvmField
        val bindingProperties: Array<KProperty<*>> = arrayOf(NotificationsSectionViewHolder::viewBinding)
    }
}
