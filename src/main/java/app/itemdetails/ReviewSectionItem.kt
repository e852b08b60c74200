/*
 * Shows one review form row with rating, name, comment and optional image. It holds the current
 * `ReviewInfo`, and replacing it rebinds row 0. Clicks on send, pick-media and remove-media are
 * emitted into three shared flows. The text and rating listeners are created once and handed to
 * every view holder this section creates. Binding with payload 1 validates the entered fields
 * instead of redrawing them.
 */
package app.itemdetails

import app.items.SectionAdapter
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.common.highlightError
import text.input.PhoneValidator
import com.bumptech.glide.Glide
import com.quarovex.saas.directions.R
import kotlinx.coroutines.flow.MutableSharedFlow

class ReviewSectionItem : SectionAdapter(), View.OnClickListener {
    /**
     * With no collector, `tryEmit` succeeds and the click is dropped. With slow collectors, up to
     * 5 clicks are buffered, and after that `tryEmit` returns false and further clicks are lost.
     */
    val sendClicks: MutableSharedFlow<Unit> = MutableSharedFlow(extraBufferCapacity = 5)
    val pickMediaClicks: MutableSharedFlow<Unit> = MutableSharedFlow(extraBufferCapacity = 5)
    val removeMediaClicks: MutableSharedFlow<Unit> = MutableSharedFlow(extraBufferCapacity = 5)

    /**
     * The private setter keeps changes going through `reviewInfo(value)`, which also triggers the
     * rebind.
     */
    var reviewInfo = ReviewInfo(null, null, null, null)
        private set

    /**
     * Each listener is a single instance passed to every holder in `createSectionHolder`, so all
     * rows report back into this section.
     */
    val nameChanged = ReviewTextListener(this, 0)
    val commentChanged = ReviewTextListener(this, 1)
    val ratingChanged = ReviewRatingListener(this, 26)

    override fun sectionCount(): Int = 1

    override fun getLayoutRes(viewType: Int): Int {
        return R.layout.item_send_item_review
    }

    fun reviewInfo(value: ReviewInfo) {
        reviewInfo = value
        // A null payload reaches `bindSectionItem` as a full rebind, not the validation path.
        notifyItemRangeChanged(0, 1, null)
    }

    override fun onClick(v: View) {
        // Only views tagged with their holder, as `ReviewViewHolder` does for its three buttons,
        // produce click events.
        if (v.tag !is ReviewViewHolder) return
        when (v.id) {
            R.id.send -> sendClicks.tryEmit(Unit)
            R.id.pickMedia -> pickMediaClicks.tryEmit(Unit)
            R.id.removeMedia -> removeMediaClicks.tryEmit(Unit)
        }
    }

    override fun bindSectionItem(
        viewHolder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        viewHolder as ReviewViewHolder
        val reviewInfo = reviewInfo
        val binding = viewHolder.viewBinding
        // Payload 1 validates the entered review instead of rebinding it
        if (payloads != null && payloads.contains(1)) {
            binding.nameInput.error = null
            binding.comment.error = null
            if (binding.stars.getCount() == 0) {
                binding.stars.highlightError()
            } else if (PhoneValidator.validate(binding.name, binding.nameInput, null, ReviewValidationCallback(binding, 0))) {
                PhoneValidator.validate(binding.comment, null, null, ReviewValidationCallback(binding, 1))
            }
            return
        }
        // A null rating shows 0 stars, which the validation path treats as no rating given.
        binding.stars.setCount(reviewInfo.rating ?: 0)
        binding.name.setText(reviewInfo.name)
        binding.comment.setText(reviewInfo.text)
        val imageUri = reviewInfo.imageUri
        // Without an image, the picker is shown and the image container hidden; with one, the
        // reverse happens and Glide loads the image center-cropped into the view.
        if (imageUri == null) {
            viewHolder.viewBinding.pickMedia.visibility = View.VISIBLE
            viewHolder.viewBinding.imageContainer.visibility = View.GONE
        } else {
            viewHolder.viewBinding.pickMedia.visibility = View.GONE
            viewHolder.viewBinding.imageContainer.visibility = View.VISIBLE
            Glide.with(
                viewHolder.viewBinding.image,
            ).load(imageUri).centerCrop().into(viewHolder.viewBinding.image)
        }
    }

    override fun createSectionHolder(type: Int, view: View): RecyclerView.ViewHolder {
        return ReviewViewHolder(
            view,
            this,
            ratingChanged,
            nameChanged,
            commentChanged,
        )
    }
}
