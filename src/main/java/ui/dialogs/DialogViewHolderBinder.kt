/*
 * Builds the typed binding for a dialog row from a view holder's item view, looking up each child
 * by id and failing fast when any is absent.
 */
package ui.dialogs

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.databinding.ItemDialogBinding
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView
import com.quarovex.saas.directions.R

class DialogViewHolderBinder : Function1<RecyclerView.ViewHolder, ItemDialogBinding> {

    override fun invoke(viewHolder: RecyclerView.ViewHolder): ItemDialogBinding {
        val itemView = viewHolder.itemView

        // Throws naming the missing id's resource, so a layout lacking one of these views fails
        // with a readable message.
        fun <T : View> required(id: Int): T = ViewBindings.findChildViewById<T>(itemView, id)
            ?: throw NullPointerException("Missing required view with ID: ${itemView.resources.getResourceName(id)}")

        val badge = required<MaterialTextView>(R.id.badge)
        val date = required<MaterialTextView>(R.id.date)
        val image = required<ShapeableImageView>(R.id.image)
        val subtitle = required<MaterialTextView>(R.id.subtitle)
        val title = required<MaterialTextView>(R.id.title)
        // Throws ClassCastException if the row's root is not a ConstraintLayout.
        val view = itemView as ConstraintLayout

        return ItemDialogBinding(view, badge, date, image, subtitle, title)
    }
}
