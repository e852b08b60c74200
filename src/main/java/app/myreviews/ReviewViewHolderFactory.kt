/*
 * Builds an ItemMyReviewBinding for a review row by looking up each expected child of the holder's
 * item view by id. Each lookup either returns the view or throws a NullPointerException that names
 * the missing resource, so a mismatched layout fails as soon as the binding is built. The
 * constraint layout and edit icon lookups serve only as presence checks. The binding itself takes
 * the root card plus eleven children.
 */
package app.myreviews

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.databinding.ItemMyReviewBinding
import com.whinc.widget.ratingbar.RatingBar

/**
 * Implementing Function1 lets an instance be passed wherever a (ViewHolder) -> ItemMyReviewBinding
 * function is expected and be called as factory(holder).
 */
class ReviewViewHolderFactory : Function1<RecyclerView.ViewHolder, ItemMyReviewBinding> {

    /**
     * The lookups search below the item view, so each id must be present somewhere in that row's
     * hierarchy.
     */
    override fun invoke(viewHolder: RecyclerView.ViewHolder): ItemMyReviewBinding {
        val view = viewHolder.itemView

        // Views are checked in layout order; the first missing one is reported
        val close = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.close)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.close)}")
        // The result is discarded; this line only makes a missing constraint layout throw here
        // rather than pass unnoticed.
        ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.constraintLayout)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.constraintLayout)}")
        // Also a pure presence check, for the edit icon.
        ViewBindings.findChildViewById<ImageView>(view, R.id.iconEdit)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.iconEdit)}")
        val itemClick = ViewBindings.findChildViewById<FrameLayout>(view, R.id.itemClick)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.itemClick)}")
        val itemImage = ViewBindings.findChildViewById<ShapeableImageView>(view, R.id.itemImage)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.itemImage)}")
        val likes = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.likes)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.likes)}")
        val rating = ViewBindings.findChildViewById<RatingBar>(view, R.id.rating)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.rating)}")
        val reply = ViewBindings.findChildViewById<TextView>(view, R.id.reply)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.reply)}")
        val replyContainer = ViewBindings.findChildViewById<LinearLayout>(view, R.id.replyContainer)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.replyContainer)}")
        // This is the view whose left compound drawable DrawableTarget sets for type 0.
        val status = ViewBindings.findChildViewById<TextView>(view, R.id.status)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.status)}")
        val text = ViewBindings.findChildViewById<TextView>(view, R.id.text)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.text)}")
        val tvManufacturer = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.tvManufacturer)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.tvManufacturer)}")
        val tvName = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.tvName)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.tvName)}")

        // The item view itself must be the MaterialCardView root, or this cast throws
        // ClassCastException after all the lookups have passed.
        val binding = ItemMyReviewBinding(
            view as MaterialCardView,
            close,
            itemClick,
            itemImage,
            likes,
            rating,
            reply,
            replyContainer,
            status,
            text,
            tvManufacturer,
            tvName
        )

        // A new binding object is built on every call; nothing is cached on the holder.
        return binding
    }
}
