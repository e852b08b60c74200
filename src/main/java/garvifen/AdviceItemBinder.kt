/*
 * Builds an ItemFullAdviceBinding from a RecyclerView holder's item view by looking up each
 * required child view by resource id and casting it to its widget type. Each lookup stores its id
 * in viewId first, so a missing view raises NullPointerException naming that resource. The root
 * view is cast to ConstraintLayout and passed twice to the binding, in its first and fourth
 * constructor slots.
 */
package garvifen

import android.view.View
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import com.quarovex.saas.directions.R
import app.databinding.ItemFullAdviceBinding
import com.quarovex.saas.ma.ui.advice_detail.ProgressView

class AdviceItemBinder : (RecyclerView.ViewHolder) -> ItemFullAdviceBinding {
    override fun invoke(viewHolder: RecyclerView.ViewHolder): ItemFullAdviceBinding {
        val rootView = viewHolder.itemView
        // The also block before each lookup sets this, so the error message names the id that
        // failed.
        var viewId = 0
        val buttonView = ViewBindings.findChildViewById<View>(rootView, R.id.button.also { viewId = it }) ?: throw NullPointerException(
            "Missing required view with ID: ${rootView.resources.getResourceName(viewId)}")

        val closeButtonView = ViewBindings.findChildViewById<View>(rootView, R.id.closeButton.also { viewId = it }) ?: throw NullPointerException(
            "Missing required view with ID: ${rootView.resources.getResourceName(viewId)}")

        val overlayView = rootView as ConstraintLayout
        val favoriteView = ViewBindings.findChildViewById<View>(rootView, R.id.favorite.also { viewId = it }) ?: throw NullPointerException(
            "Missing required view with ID: ${rootView.resources.getResourceName(viewId)}")

        val imageView = ViewBindings.findChildViewById<View>(rootView, R.id.image.also { viewId = it }) ?: throw NullPointerException(
            "Missing required view with ID: ${rootView.resources.getResourceName(viewId)}")

        val labelView = ViewBindings.findChildViewById<View>(rootView, R.id.label.also { viewId = it }) ?: throw NullPointerException(
            "Missing required view with ID: ${rootView.resources.getResourceName(viewId)}")

        // loadingProgress is checked only for presence and is not handed to the binding, but a
        // layout without it still fails here.
        if (ViewBindings.findChildViewById<View>(rootView, R.id.loadingProgress.also { viewId = it }) == null) {
            throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(viewId)}")
        }

        val progressView = ViewBindings.findChildViewById<View>(rootView, R.id.progress.also { viewId = it }) ?: throw NullPointerException(
            "Missing required view with ID: ${rootView.resources.getResourceName(viewId)}")

        val textView = ViewBindings.findChildViewById<View>(rootView, R.id.text.also { viewId = it }) ?: throw NullPointerException(
            "Missing required view with ID: ${rootView.resources.getResourceName(viewId)}")

        // The casts run only after every lookup succeeds, so a view of the wrong widget type
        // throws ClassCastException instead of the missing-view error.
        return ItemFullAdviceBinding(
            overlayView,
            buttonView as MaterialButton,
            closeButtonView as AppCompatImageButton,
            overlayView,
            favoriteView as AppCompatCheckBox,
            imageView as AppCompatImageView,
            labelView as MaterialTextView,
            progressView as ProgressView,
            textView as MaterialTextView
        )
    }
}
