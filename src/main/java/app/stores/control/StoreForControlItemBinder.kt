/*
 * Builds a CardIncludeBinding from a view holder. It casts the itemView to MaterialCardView, finds
 * the includedStoreForControl child, and binds that child as a PhotoGalleryBinding. A missing
 * include throws NullPointerException naming the id.
 */
package app.stores.control

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import android.view.View
import app.databinding.CardIncludeBinding
import app.databinding.PhotoGalleryBinding
import com.google.android.material.card.MaterialCardView
import com.quarovex.saas.directions.R

internal class StoreForControlItemBinder : (RecyclerView.ViewHolder) -> CardIncludeBinding {
    override fun invoke(viewHolder: RecyclerView.ViewHolder): CardIncludeBinding {
        // Throws ClassCastException if the row root is not a MaterialCardView.
        val rootView = viewHolder.itemView as MaterialCardView
        val viewIncludedStoreForControl = ViewBindings.findChildViewById<View>(rootView, R.id.includedStoreForControl)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.includedStoreForControl)}")
        val includedLayout = PhotoGalleryBinding.bind(viewIncludedStoreForControl)

        return CardIncludeBinding(rootView, includedLayout)

    }
}
