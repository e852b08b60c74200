/*
 * Binds an optional item rating into a row of stars, a rating label and a count label. A null item
 * is the no-rating case: the stars are hidden, the label is fixed text and there is no count.
 */
package app.itemdetails

import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.checkout.ui.SpanStyle
import app.common.buildElement
import app.common.buildText
import app.common.collectAsFlow
import app.items.AbstractSection
import com.quarovex.data.R
import com.quarovex.data.valueobject.ItemRating
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class RatingSection : AbstractSection(), View.OnClickListener {

    val ratingEvents = MutableSharedFlow<Unit>(extraBufferCapacity = 1).asSharedFlow().collectAsFlow()

    override fun onClick(v: View) {
    }

    override fun getLayoutRes(viewType: Int) = com.quarovex.saas.directions.R.layout.item_detail_rating

    override fun createSectionHolder(viewType: Int, layoutView: View): RecyclerView.ViewHolder {
        return RatingViewHolder(layoutView, this)
    }

    override fun bindItem(
        holder: RecyclerView.ViewHolder,
        item: Any?,
        payloads: ArrayList<Any?>?
    ) {
        holder as RatingViewHolder
        // The average is truncated for the star count, so 4.7 shows 4 stars; a missing rating
        // gives 0, and the stars are hidden.
        val rating = item as ItemRating?
        holder.viewBinding.stars.setCount(rating?.average?.toInt() ?: 0)
        holder.viewBinding.stars.isVisible = rating != null
        holder.viewBinding.rating.text = with(holder.viewBinding.root.context) {
            // The if only picks the format resource, and the average is passed to either one: 4.0
            // % 1 is 0.0 and takes the strip-trailing-zero format, while 4.5 takes the plain one.
            if (rating == null) buildText(
                getString(R.string.label_no_rating),
                SpanStyle(this, 2)
            ) else buildText(
                getString(
                    if (rating.average % 1 == 0.0) {
                        R.string.format_item_rating_strip_trailing_zero
                    } else R.string.format_item_rating, rating.average
                ), SpanStyle(this, 3)
            )
        }
        holder.viewBinding.count.text = with(holder.viewBinding.root.context) {
            // A null rating clears the count text rather than leaving a value from an earlier bind
            // of this recycled holder.
            if (rating == null) null else buildElement {
                append(
                    getString(
                        R.string.format_item_rating_amount_count,
                        rating.count
                    )
                )
            }
        }
    }

    override fun isSpacer() = true
}
