package app.reviews.ui

import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.delegate.ViewBindingDelegate
import app.items.DiffItem
import app.items.PagingSection
import app.myreviews.ReviewViewHolderFactory
import app.widget.OnRatingChangeListener
import com.bumptech.glide.Glide
import com.quarovex.data.valueobject.ItemForReview
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.databinding.ItemMyReviewBinding
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The items waiting for the user's review, in the rows of the user's reviews: a tap on the stars
 * rates the item, the close button takes it off the list.
 */
class ReviewAwaitAdapter : PagingSection(), View.OnClickListener {

    /** The item and the rating given to it. */
    val ratingChangeFlow = MutableSharedFlow<Pair<ItemForReview, Int>>(extraBufferCapacity = 5)

    val closeFlow = MutableSharedFlow<ItemForReview>(extraBufferCapacity = 5)

    override fun getLayoutRes(viewType: Int): Int = R.layout.item_rated_item

    override fun createSectionHolder(viewType: Int, view: View): RecyclerView.ViewHolder =
        ReviewAwaitViewHolder(view, this)

    override fun bindItem(viewHolder: RecyclerView.ViewHolder, item: DiffItem?, position: Int, payloads: MutableList<Any>) {
        val binding = (viewHolder as ReviewAwaitViewHolder).viewBinding
        val model = item as ItemForReview?
        binding.tvName.text = model?.name
        binding.tvManufacturer.text = model?.brandName
        Glide.with(binding.itemImage).load(model?.imageUrl).placeholder(R.drawable.nopic_small).into(binding.itemImage)
        // A row is rated afresh each time it is shown.
        binding.rating.setCount(0)
    }

    override fun onClick(v: View) {
        val holder = v.tag as? ReviewAwaitViewHolder ?: return
        val item = holder.item() ?: return
        if (v.id == R.id.close) closeFlow.tryEmit(item)
    }

    class ReviewAwaitViewHolder(view: View, adapter: ReviewAwaitAdapter) : RecyclerView.ViewHolder(view), OnRatingChangeListener {
        val viewBinding: ItemMyReviewBinding by ViewBindingDelegate(ReviewViewHolderFactory())

        init {
            // Only the item, its stars and the close button belong to a row waiting for a review.
            viewBinding.likes.isVisible = false
            viewBinding.replyContainer.isVisible = false
            viewBinding.status.isVisible = false
            viewBinding.text.isVisible = false
            viewBinding.close.tag = this
            viewBinding.close.setOnClickListener(adapter)
            viewBinding.rating.setOnRatingChangeListener(this)
        }

        fun item(): ItemForReview? {
            val position = bindingAdapterPosition
            if (position == RecyclerView.NO_POSITION) return null
            return (bindingAdapter as? ReviewAwaitAdapter)?.getItemAt(position) as ItemForReview?
        }

        override fun onRatingChanged(ratingBar: com.whinc.widget.ratingbar.RatingBar, i: Int) {
            // Binding resets the stars to 0, which is no rating.
            if (i == 0) return
            val item = item() ?: return
            (bindingAdapter as ReviewAwaitAdapter).ratingChangeFlow.tryEmit(item to i)
        }
    }
}
