package app.order

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.databinding.ItemOrderConfirmStoreBinding
import app.databinding.ItemOrderConfirmStoreViews
import com.quarovex.saas.directions.R

/**
 * Maps a view holder's itemView to the confirm-store binding and fails on layouts lacking the
 * included store view.
 */
class OrderStoreViewBinder : (RecyclerView.ViewHolder) -> ItemOrderConfirmStoreBinding {
    override fun invoke(viewHolder: RecyclerView.ViewHolder): ItemOrderConfirmStoreBinding {
        val rootView = viewHolder.itemView
        // The store views live in an included layout inside the item's root
        val includedStoreId = R.id.includedStore
        // A missing include throws with the resource name instead of failing later on a null view.
        val includedStore = ViewBindings.findChildViewById<View>(rootView, includedStoreId)
            ?: throw NullPointerException(
                "Missing required view with ID: " + rootView.resources.getResourceName(includedStoreId)
            )
        val views = ItemOrderConfirmStoreViews.bind(includedStore)
        // The item root must be a LinearLayout, or this cast throws.
        return ItemOrderConfirmStoreBinding(rootView as LinearLayout, views)
    }
}
