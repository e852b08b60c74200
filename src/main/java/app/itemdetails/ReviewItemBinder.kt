/*
 * Builds an `ItemSendItemReviewBinding` from a view holder by finding each required child of
 * `itemView` by id, in a fixed order. If every lookup succeeds, it returns a binding made from the
 * root and nine of the views. Otherwise it throws a `NullPointerException` that names the first
 * missing id. Three views (`commentInput`, `header`, `info`) are only checked for presence, so
 * they are required but not kept. The root must be a `ConstraintLayout`, or the cast at 273 throws
 * `ClassCastException`.
 */
package app.itemdetails

import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.databinding.ItemSendItemReviewBinding
import com.whinc.widget.ratingbar.RatingBar

class ReviewItemBinder : (RecyclerView.ViewHolder) -> ItemSendItemReviewBinding {
    override fun invoke(viewHolder: RecyclerView.ViewHolder): ItemSendItemReviewBinding {
        val rootView = viewHolder.itemView
        // `id` is set before each lookup, so after a `break` it still holds the id that failed.
        // When several views are missing, the lookup order decides which one is reported.
        var id: Int
        // Leaves the block with the id of the first view that is missing
        do {
            id = R.id.comment
            val comment = ViewBindings.findChildViewById<TextInputEditText>(rootView, id) ?: break
            id = R.id.commentInput
            // The result is discarded, but a missing view still aborts the bind through `break`.
            ViewBindings.findChildViewById<TextInputLayout>(rootView, id) ?: break
            id = R.id.header
            ViewBindings.findChildViewById<MaterialTextView>(rootView, id) ?: break
            id = R.id.image
            val image = ViewBindings.findChildViewById<ShapeableImageView>(rootView, id) ?: break
            id = R.id.imageContainer
            val imageContainer = ViewBindings.findChildViewById<FrameLayout>(rootView, id) ?: break
            id = R.id.info
            ViewBindings.findChildViewById<MaterialTextView>(rootView, id) ?: break
            id = R.id.name
            val name = ViewBindings.findChildViewById<TextInputEditText>(rootView, id) ?: break
            id = R.id.nameInput
            val nameInput = ViewBindings.findChildViewById<TextInputLayout>(rootView, id) ?: break
            id = R.id.pickMedia
            val pickMedia = ViewBindings.findChildViewById<MaterialTextView>(rootView, id) ?: break
            id = R.id.removeMedia
            val removeMedia = ViewBindings.findChildViewById<ImageView>(rootView, id) ?: break
            id = R.id.send
            val send = ViewBindings.findChildViewById<MaterialButton>(rootView, id) ?: break
            id = R.id.stars
            val stars = ViewBindings.findChildViewById<RatingBar>(rootView, id) ?: break
            return ItemSendItemReviewBinding(
                rootView as ConstraintLayout, comment, image, imageContainer,
                name, nameInput, pickMedia, removeMedia, send, stars
            )
        } while (false)
        // `getResourceName` gives the "package:type/entry" form, which makes the exception message
        // readable.
        val resourceName = rootView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
