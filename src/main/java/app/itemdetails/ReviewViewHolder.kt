/*
 * Wires a review row's views once, when the holder is created. That includes the rating listener,
 * error-clearing and change watchers on the name and comment fields, and the section's click
 * listener on the three buttons. The binding comes from `ReviewItemBinder` through a delegate, and
 * the first read happens in `init`.
 */
package app.itemdetails

import android.view.View
import androidx.core.widget.doOnTextChanged
import androidx.recyclerview.widget.RecyclerView
import app.delegate.ViewBindingDelegate
import inputlayout.ErrorClearingTextWatcher
import app.text.TextChangedWatcher
import com.quarovex.saas.ma.databinding.ItemSendItemReviewBinding

class ReviewViewHolder(
    itemView: View,
    clickListener: ReviewSectionItem,
    onRatingChangeListener: ReviewRatingListener,
    nameOnTextChanged: ReviewTextListener,
    commentOnTextChanged: ReviewTextListener,
) : RecyclerView.ViewHolder(itemView) {

    /**
     * The first access in `init` runs `ReviewItemBinder`, so a layout that lacks a required view
     * fails when the holder is created.
     */
    val viewBinding: ItemSendItemReviewBinding by ViewBindingDelegate(ReviewItemBinder())

    init {
        viewBinding.stars.setOnRatingChangeListener(onRatingChangeListener)
        viewBinding.name.also {
            // The name's validation error is shown on `nameInput`, the layout, so the watcher
            // clears it there when the user types.
            it.addTextChangedListener(
                ErrorClearingTextWatcher(
                     viewBinding.nameInput,
                ),
            )
            it.addTextChangedListener(
                TextChangedWatcher(nameOnTextChanged, 4),
            )
        }
        viewBinding.comment.also {
            // The comment's error is set on the field itself (ReviewSectionItem), so typing clears it there.
            it.doOnTextChanged { _, _, _, _ -> it.error = null }
            it.addTextChangedListener(
                TextChangedWatcher(commentOnTextChanged, 5),
            )
        }
        viewBinding.send.let {
            // The tag is what `ReviewSectionItem.onClick` checks before emitting; without it the
            // click is ignored.
            it.tag = this
            it.setOnClickListener(clickListener)
        }
        viewBinding.pickMedia.let {
            it.tag = this
            it.setOnClickListener(clickListener)
        }
        viewBinding.removeMedia.let {
            it.tag = this
            it.setOnClickListener(clickListener)
        }
    }
}
