/*
 * Holds a rated item row, hides its close button and sets the adapter as the click listener on
 * both the itemClick view and the root. Each of those views is tagged with this holder so that
 * RatedItemsAdapter.onClick can route the tap.
 */
package app.myreviews

import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.quarovex.saas.ma.databinding.ItemMyReviewBinding
import app.delegate.ViewBindingDelegate

class RatedItemViewHolder(itemView: View, clickListener: RatedItemsAdapter): RecyclerView.ViewHolder(itemView) {

    private val viewBindingDelegate = ViewBindingDelegate(ReviewViewHolderFactory())
    val viewBinding: ItemMyReviewBinding by viewBindingDelegate

    init {
        viewBinding.close.isVisible = false
        viewBinding.itemClick.setOnClickListener(clickListener)
        viewBinding.itemClick.tag = this
        viewBinding.root.setOnClickListener(clickListener)
        viewBinding.root.tag = this
    }

}
