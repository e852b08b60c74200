/*
 * Places a drawable loaded through Glide into a compound-drawable slot of a text view, and the
 * integer type picks both the owner's class and the view: 0 is an item-review binding's status, 1
 * a suggestion holder's second text view, 2 a button holder's name, and any other value a summary
 * binding's second text view. Each callback casts the owner, so the owner must match the type
 * given at construction or a ClassCastException is thrown. When a load is ready the drawable is
 * set, when it is cleared the slot is emptied, and a failed load changes only type 0.
 */
package app.myreviews

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RectShape
import android.widget.TextView
import app.common.dp
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import app.home.ButtonViewHolder
import com.quarovex.saas.ma.databinding.ItemMyReviewBinding
import app.databinding.TextSummaryBinding
import store.search.suggestions.SuggestionViewHolder

/**
 * A target that puts a loaded drawable onto a text view's compound drawables;
 * [type] selects which owner and text view are used.
 */

internal class DrawableTarget(private val owner: Any, width: Int, height: Int, private val type: Int) :
    CustomTarget<Drawable>(width, height) {

    override fun onLoadCleared(placeholder: Drawable?) {
        when (this.type) {
            0 -> (this.owner as ItemMyReviewBinding).status.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            // Type 1 gets a transparent square instead of nothing, so its text stays offset by the
            // square's width and does not shift to the start.
            1 -> showFallbackPlaceholder((this.owner as SuggestionViewHolder).viewBinding.secondTextView)
            2 -> (this.owner as ButtonViewHolder).viewBinding.name.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
            else -> (this.owner as TextSummaryBinding).secondTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
        }
    }

    /**
     * Only type 0 reacts to a failure; the other types keep whatever drawable they already show.
     */
    override fun onLoadFailed(errorDrawable: Drawable?) {
        when (this.type) {
            0 -> (this.owner as ItemMyReviewBinding).status.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        }
    }

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        when (this.type) {
            // Type 0 uses the absolute left slot, while types 1 and 3+ use the relative start
            // slot, which moves to the right in right-to-left layouts.
            0 -> (this.owner as ItemMyReviewBinding).status.setCompoundDrawablesWithIntrinsicBounds(resource, null, null, null)
            1 -> (this.owner as SuggestionViewHolder).viewBinding.secondTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(resource, null, null, null)
            // Type 2 puts the image in the top slot, above the name text.
            2 -> (this.owner as ButtonViewHolder).viewBinding.name.setCompoundDrawablesRelativeWithIntrinsicBounds(null, resource, null, null)
            else -> (this.owner as TextSummaryBinding).secondTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(resource, null, null, null)
        }
    }

    private fun showLoadingPlaceholder(drawable: Drawable?) {
    }

    private fun showFallbackPlaceholder(textView: TextView) {
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(
            ShapeDrawable(RectShape()).apply {
                // The explicit intrinsic size is what gives the invisible square its 24dp
                // footprint, because the intrinsic-bounds setter sizes the drawable from these
                // values.
                paint.color = Color.TRANSPARENT
                intrinsicWidth = 24.dp
                intrinsicHeight = 24.dp
            },
            null,
            null,
            null,
        )
    }
    private fun showErrorPlaceholder(drawable: Drawable?) {
    }

    private fun clearPlaceholder(drawable: Drawable?) {
    }

    private fun clearPlaceholderForButton(drawable: Drawable?) {
    }
}
