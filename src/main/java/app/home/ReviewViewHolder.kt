package app.home

import app.common.DimensionUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.delegate.viewBinding
import com.quarovex.saas.ma.databinding.ItemForReviewAwaitBinding

class ReviewViewHolder(
    itemView: View,
    listener: ReviewsSection,
    ratingChangeListener: ReviewsSection
) :
    RecyclerView.ViewHolder(itemView) {

    val viewBinding by viewBinding(ItemForReviewAwaitBinding::bind)

    init {
        itemView.setOnClickListener(listener)
        // Root, rating bar, icon and close are each tagged with this holder. The section maps any of
        // them back to the bound item.
        itemView.tag = this

        viewBinding.contentLayout.setMinHeight(DimensionUtils.dpToPx(151))
        viewBinding.nameText.maxLines = 2
        viewBinding.manufacturerText.maxLines = 1
        // Rating changes and clicks both go to the same ReviewsSection.
        viewBinding.rating.setOnRatingChangeListener(ratingChangeListener)
        viewBinding.rating.tag = this
        viewBinding.icon.setOnClickListener(listener)
        viewBinding.icon.tag = this
        viewBinding.close.setOnClickListener(listener)
        viewBinding.close.tag = this
    }
}
