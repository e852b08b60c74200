/*
 * Shows items awaiting review as cards with a rating bar and a close button, and turns user
 * actions into two flows. A rating change emits the item with the chosen rating, and a tap on the
 * card or icon emits the item with rating 0. Close emits the item on closeEventFlow and also
 * resubmits the current list without it, so the card disappears locally. Each handler finds the
 * item through the holder stored in the view's tag and that holder's binding adapter position.
 */
package app.home

import app.common.DimensionUtils
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.recyclerview.widget.RecyclerView
import app.common.asEventFlow
import app.items.DiffItem
import app.items.ItemListSection
import app.widget.OnRatingChangeListener
import com.bumptech.glide.Glide
import com.quarovex.data.valueobject.ItemForReview
import com.quarovex.saas.directions.R
import com.whinc.widget.ratingbar.RatingBar
import glide.CornerRadiusTransform
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class ReviewsSection : ItemListSection(), View.OnClickListener, OnRatingChangeListener {

    /**
     * Each entry pairs an item with a rating. Five extra slots let tryEmit succeed while a
     * collector lags; beyond that, events are dropped.
     */
    private val ratingChanges = MutableSharedFlow<Pair<DiffItem?, Int>>(extraBufferCapacity = 5)
    val ratingChangeFlow = ratingChanges.asSharedFlow().asEventFlow()

    private val closeEvents = MutableSharedFlow<DiffItem>(extraBufferCapacity = 5)
    val closeEventFlow = closeEvents.asSharedFlow()

    override fun getLayoutRes(viewType: Int): Int {
        return R.layout.item_for_review_await
    }

    override fun createSectionHolder(viewType: Int, view: View): RecyclerView.ViewHolder {
        return ReviewViewHolder(view, this, this)
    }

    override fun bindItem(holder: RecyclerView.ViewHolder, item: DiffItem, position: Int, payloads: List<Any>) {
        holder as ReviewViewHolder
        val data = item as ItemForReview
        val sectionCount = sectionCount()

        // Any payload skips the full rebind, leaving the current texts, width and image in place.
        if (!payloads.isNullOrEmpty()) {
            return
        }

        // A single card fills the width. With more cards, each is the screen width minus 48dp, for
        // example 1080 - 144 = 936px at density 3.
        if (sectionCount == 1) {
            holder.itemView.layoutParams.width = MATCH_PARENT
        } else {
            holder.itemView.layoutParams.width =
                DimensionUtils.screenWidth(holder.itemView.context) - DimensionUtils.dpToPx(48)
        }

        holder.viewBinding.nameText.text = data.name
        holder.viewBinding.manufacturerText.text = data.brandName

        // The image is center-cropped, its corners rounded by 8dp, and a small placeholder shows
        // until it loads.
        Glide.with(holder.viewBinding.itemImage)
            .load(data.imageUrl)
            .centerCrop()
            .transform(CornerRadiusTransform(cornerRadius = DimensionUtils.dpToPx(8)))
            .placeholder(R.drawable.nopic_small)
            .into(holder.viewBinding.itemImage)
    }

    override fun onRatingChanged(ratingBar: RatingBar, rating: Int) {
        if (ratingBar.tag is ReviewViewHolder) {
            with(ratingBar.tag as ReviewViewHolder) {
                val position = bindingAdapterPosition

                // A holder without a valid position reports no rating.
                if (position == RecyclerView.NO_POSITION) {
                    return
                }

                with(bindingAdapter as? ReviewsSection) {
                    this?.let { section ->
                        val items = section.getItemAt(position) as ItemForReview?

                        items?.let {
                            // Emits the resolved item together with the new rating value.
                            section.ratingChanges.tryEmit(Pair(items, rating))
                        }
                    }
                }
            }
        }
    }

    override fun onClick(v: View) {
        if (v.tag is ReviewViewHolder) {
            with(v.tag as ReviewViewHolder) {
                val position = bindingAdapterPosition

                if (position == RecyclerView.NO_POSITION) {
                    return
                }

                with(bindingAdapter as? ReviewsSection) {
                    this?.let { section ->
                        val items = section.getItemAt(position) as ItemForReview?

                        items?.let {
                            // Only the close button takes this branch; taps on the root and the
                            // icon fall through to the else branch.
                            if (v.id == R.id.close) {
                                section.closeEvents.tryEmit(it)

                                // The current items are copied and the closed one is removed by
                                // equality, so the section redraws without that card.
                                val newItems =
                                    (section.currentItems as List<ItemForReview>).toMutableList()
                                newItems.remove(it)
                                section.submitItems(newItems, null)
                            } else {
                                // Taps on the card or the icon report rating 0.
                                section.ratingChanges.tryEmit(Pair(it, 0))
                            }
                        }
                    }
                }
            }
        }
    }


}
