/*
 * Builds the order-status item binding for a view holder after checking that each required child
 * view exists. The id variable always names the lookup in progress. When a lookup returns null,
 * the run block exits early, and that id is used to name the missing view in the thrown exception.
 */
package app.orderdetails

import android.widget.ImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.databinding.ItemOrderStatusSectionBinding
import com.google.android.material.textview.MaterialTextView
import com.quarovex.saas.directions.R

class OrderStatusBinder() : Function1<RecyclerView.ViewHolder, ItemOrderStatusSectionBinding> {
    override fun invoke(viewHolder: RecyclerView.ViewHolder): ItemOrderStatusSectionBinding {
        val view = viewHolder.itemView
        // Each step below reassigns id before its lookup, so a failed lookup leaves the failing id
        // here.
        var id = R.id.additionalInfo

        // Looks up every required child; the first missing id is reported below
        run {
            val additionalInfo = ViewBindings.findChildViewById<MaterialTextView>(view, id) ?: return@run
            id = R.id.infoText
            val infoText = ViewBindings.findChildViewById<MaterialTextView>(view, id) ?: return@run
            id = R.id.infoTitle
            val infoTitle = ViewBindings.findChildViewById<MaterialTextView>(view, id) ?: return@run
            id = R.id.speak
            val speak = ViewBindings.findChildViewById<ImageButton>(view, id) ?: return@run
            id = R.id.tvOrderId
            val tvOrderId = ViewBindings.findChildViewById<MaterialTextView>(view, id) ?: return@run
            id = R.id.tvStatus
            val tvStatus = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
            id = R.id.tvStatusLabel
            // tvStatusLabel is only checked for presence, and its value is not kept.
            ViewBindings.findChildViewById<MaterialTextView>(view, id) ?: return@run
            id = R.id.zoom
            val zoom = ViewBindings.findChildViewById<ImageButton>(view, id) ?: return@run

            // Reached only when all eight lookups succeed; it returns straight out of invoke and
            // skips the throw.
            return ItemOrderStatusSectionBinding.bind(view)
        }

        // getResourceName turns the numeric id into a readable resource name for the error
        // message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
