/*
 * Builds an ItemGoodsBinding by hand from a view holder's item view and serves as
 * GoodsViewHolder's binding delegate. The root must itself be a MaterialCardView, or the cast
 * throws ClassCastException. The description, image, placeholder and title views are looked up
 * among its children by ID.
 */
package app.goods.ui

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.databinding.ItemGoodsBinding
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import com.quarovex.saas.directions.R

internal class GoodsItemBinder : (RecyclerView.ViewHolder) -> ItemGoodsBinding {

    override fun invoke(viewHolder: RecyclerView.ViewHolder): ItemGoodsBinding {
        val itemView = viewHolder.itemView
        val card = itemView as MaterialCardView
        // Arguments follow the constructor's parameter order. A view absent from the inflated
        // layout raises NullPointerException naming its resource, so a layout missing one of these
        // IDs fails on first access.
        return ItemGoodsBinding(
            card,
            ViewBindings.findChildViewById<MaterialTextView>(itemView, R.id.descr) ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(
                R.id.descr
            )),
            ViewBindings.findChildViewById<ImageView>(itemView, R.id.image)
                ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(
                    R.id.image
                )),
            ViewBindings.findChildViewById<View>(itemView, R.id.placeholder)
                ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(
                    R.id.placeholder
                )),
            ViewBindings.findChildViewById<MaterialTextView>(itemView, R.id.title) ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(
                R.id.title
            ))
        )
    }
}
