/*
 * Binds reviews into a paged RecyclerView section and reports taps on them. bindItem fills each
 * row from an ItemReview, falling back to zero counts when data is missing. onClick maps a clicked
 * view back to its item through the view's tag and emits it on clicks. updateReview rebinds one
 * row by id.
 */
package app.reviews

import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.quarovex.data.valueobject.ItemReview
import com.quarovex.saas.directions.R
import kotlinx.coroutines.flow.MutableSharedFlow
import app.ui.setTextOrHide
import app.items.DiffItem
import app.items.PagingSection

class ReviewsSection : PagingSection(), View.OnClickListener {

    /**
     * No replay: a collector that subscribes later gets no earlier click. tryEmit drops a
     * click only when a slow collector fills the buffer.
     */
    val clicks = MutableSharedFlow<ItemReview>(extraBufferCapacity = 5)

    override fun bindItem(holder: RecyclerView.ViewHolder, item: DiffItem?, position: Int, payloads: MutableList<Any>) {
        with((holder as ItemReviewViewHolder).viewBinding) {
            author.text = (item as ItemReview?)?.author

            // A null item or a null rating shows zero stars.
            stars.setCount((item as ItemReview?)?.rating ?: 0)

            text.text = (item as ItemReview?)?.text
            date.text = (item as ItemReview?)?.getFormattedDate()

            // Without likes data the count reads "0" and the likes control is unselected and
            // disabled.
            likes.text = (item as ItemReview?)?.likes?.quantity?.toString() ?: "0"
            likes.isSelected = (item as ItemReview?)?.likes?.isSelected ?: false
            likes.isEnabled = (item as ItemReview?)?.likes?.isAvailable ?: false

            // The pharmacist block is shown only for reviews that have a reply.
            pharmacist.isVisible = (item as ItemReview?)?.reply != null

            replyDate.setTextOrHide((item as ItemReview?)?.reply?.formatDate())
            replyText.setTextOrHide((item as ItemReview?)?.reply?.text)
        }
    }

    /**
     * Finds the review's row by id in the current snapshot and asks the adapter to rebind that
     * single row; an unknown id gives -1, and nothing is notified.
     */
    fun updateReview(itemReview: ItemReview) {
        differ.snapshot()
            .indexOfFirst { (it as ItemReview?)?.id == itemReview.id }
            .let {
                if (it > -1) {
                    notifyItemRangeChanged(it, 1)
                }
            }
    }

    override fun onClick(view: View) {
        // Only a tag holding an ItemReviewViewHolder is handled; any other tag is ignored.
        when (val holder = view.tag) {
            is ItemReviewViewHolder -> {
                val position = holder.bindingAdapterPosition

                // A holder that is removed or not yet laid out reports NO_POSITION, and the click
                // is dropped.
                if (position != RecyclerView.NO_POSITION) {
                    (holder.bindingAdapter as? ReviewsSection)
                        ?.let { section ->
                            (section.getItemAt(position) as ItemReview?)
                                ?.also { section.clicks.tryEmit(it) }
                        }
                }
            }
        }
    }

    override fun createSectionHolder(viewType: Int, view: View): RecyclerView.ViewHolder =
        ItemReviewViewHolder(view, this)

    override fun getLayoutRes(viewType: Int): Int = R.layout.item_item_review
}
