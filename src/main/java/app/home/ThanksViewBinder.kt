/*
 * Builds an ItemThanksBinding for a thanks card, whose item view must be a MaterialCardView, by
 * finding its blend, image, rating and title children; each missing child throws
 * NullPointerException naming its resource through getResourceName.
 */
package app.home

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.databinding.ItemThanksBinding
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import com.quarovex.saas.directions.R

class ThanksViewBinder : (RecyclerView.ViewHolder) -> ItemThanksBinding {

    override fun invoke(viewHolder: RecyclerView.ViewHolder): ItemThanksBinding {
        val view = viewHolder.itemView
        // The blend child is looked up before the root cast, so a view lacking it fails with
        // NullPointerException even if it is not a card.
        val shadowView = ViewBindings.findChildViewById<View>(view, R.id.blend)
        if (shadowView == null) {
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.blend))
        }
        val rootView = view as MaterialCardView
        val image = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.image)
        if (image == null) {
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.image))
        }
        val rating = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.rating)
        if (rating == null) {
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.rating))
        }
        val title = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.title)
        if (title == null) {
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.title))
        }
        // Arguments go in the binding constructor's order: the blend view first, the image second
        // and the card root third.
        return ItemThanksBinding(shadowView, image, rootView, rating, title)
    }
}
