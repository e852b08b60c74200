/*
 * Builds an ItemNotificationBinding for a recycled notification row by looking up its four text
 * views one after another. It fails fast with an error that names the first view it could not
 * find.
 */
package notifications.section

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.textview.MaterialTextView
import com.quarovex.saas.directions.R as AppResources
import databinding.ItemNotificationBinding

class NotificationBindingFactory : (RecyclerView.ViewHolder) -> ItemNotificationBinding {

    override fun invoke(viewHolder: RecyclerView.ViewHolder): ItemNotificationBinding {
        val itemView = viewHolder.itemView
        // id is reassigned before each lookup, so when a lookup returns null it still holds the ID
        // of that missing view.
        var id = AppResources.id.body
        val body = ViewBindings.findChildViewById<MaterialTextView>(itemView, id)
        if (body != null) {
            id = AppResources.id.date
            val date = ViewBindings.findChildViewById<MaterialTextView>(itemView, id)
            if (date != null) {
                id = AppResources.id.time
                val time = ViewBindings.findChildViewById<MaterialTextView>(itemView, id)
                if (time != null) {
                    id = AppResources.id.title
                    val title = ViewBindings.findChildViewById<MaterialTextView>(itemView, id)
                    if (title != null) {
                        // The cast assumes the row's root view is a ConstraintLayout; any other
                        // root throws ClassCastException here.
                        return ItemNotificationBinding(itemView as ConstraintLayout, body, date, time, title)
                    }
                }
            }
        }
        // Reached only after a failed lookup; for example, a missing date view leaves id at
        // AppResources.id.date, and that name goes into the message.
        val resourceName = itemView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
