/*
 * Holder for one review row. It binds views through ViewBindingDelegate, sends clicks on the likes
 * view to the ReviewsSection, and stores itself as that view's tag.
 */
package app.reviews

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.delegate.ViewBindingDelegate
import app.databinding.ItemItemReviewBinding

class ItemReviewViewHolder(itemView: View, clickListener: ReviewsSection) : RecyclerView.ViewHolder(itemView) {
    val viewBinding: ItemItemReviewBinding by ViewBindingDelegate(ItemReviewBinder())
    init {
        viewBinding.likes.tag = this
        viewBinding.likes.setOnClickListener(clickListener)
    }
}
