/*
 * Builds an ItemIdLambda binding for the row that leads to settings by finding its text view and
 * its button. It throws when either one is missing. As in the notification binding, id follows the
 * current lookup so the error names the missing view.
 */
package notifications.section

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import com.quarovex.saas.directions.R as AppResources
import databinding.ItemIdLambda

class ToSettingsBindingFactory() : (RecyclerView.ViewHolder) -> ItemIdLambda {

    override fun invoke(viewHolder: RecyclerView.ViewHolder): ItemIdLambda {
        val itemView = viewHolder.itemView
        var id = AppResources.id.text
        val text = ViewBindings.findChildViewById<MaterialTextView>(itemView, id)
        if (text != null) {
            id = AppResources.id.toSettings
            // This lookup runs only after the text view was found, so a row missing both views
            // reports only the text view.
            val toSettings = ViewBindings.findChildViewById<MaterialButton>(itemView, id)
            if (toSettings != null) {
                // The constructor takes the button before the text view, the reverse of the lookup
                // order.
                return ItemIdLambda(itemView as ConstraintLayout, toSettings, text)
            }
        }
        val resourceName = itemView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
